/*
 * Checks the model classes through round trips in one shared context. It covers requests with and
 * without a speculative patch, undo-meta records written back to back, data-class equality and
 * hash codes, and the exact toString and PrettyPrinter text. Each test builds its own buffer.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.util.string.PrettyPrinter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ModelTest {
    private val ctx = SerializationCtx(Serializers().also { TextControlId.register(it) })
    /**
     * Only the patch offset varies, so two results are equal exactly when their offsets match;
     * equality relies on this.
     */
    private fun request(offset: Int) = RdTypeKeyRequest('a', EditorTextControlId(RdFileEditorId(3)), RdPatch(offset, "a"))

    @Test
    fun typeKeyRequestReadsBack() {
        // One case has a patch and one has null, so both branches of the nullable field make the
        // round trip.
        for (sent in listOf(request(7), RdTypeKeyRequest('b', EditorTextControlId(RdFileEditorId(3)), null))) {
            val buffer = AbstractBuffer()
            RdTypeKeyRequest.write(ctx, buffer, sent)
            buffer.rewind()
            assertEquals(sent, RdTypeKeyRequest.read(ctx, buffer))
        }
    }

    @Test
    fun undoMetaReadsBackAndLeavesLaterValues() {
        val full = RdUndoMeta(RdProjectId(1), RdFileEditorId(2), listOf(RdUndoableAction("x"), RdUndoableAction("y")), true)
        val empty = RdUndoMeta(null, null, emptyList(), false)
        val buffer = AbstractBuffer()
        // Writing full, empty, full and then reading three records checks that each read stops
        // exactly at the end of its record; if it did not, the later values would shift and the
        // list would differ.
        listOf(full, empty, full).forEach { RdUndoMeta.write(ctx, buffer, it) }
        buffer.rewind()
        assertEquals(listOf(full, empty, full), List(3) { RdUndoMeta.read(ctx, buffer) })
    }

    @Test
    fun equality() {
        assertEquals(request(7), request(7))
        assertEquals(request(7).hashCode(), request(7).hashCode())
        assertNotEquals(request(7), request(8))
    }

    @Test
    fun printing() {
        val patch = RdPatch(7, "a")
        assertEquals("RdTypeKeyRequest ( char = a editorId = ${request(7).editorId} speculativePatch = $patch )", request(7).toString())
        val printer = PrettyPrinter()
        RdUndoMeta(null, null, emptyList(), true).print(printer)
        // This fixes the multi-line layout: two-space indentation, null fields printed as null,
        // and an empty list printed as [].
        assertEquals("RdUndoMeta (\n  undoProjectId = null\n  fileEditorId = null\n  undoableActions = []\n  isForcedGlobal = true\n)", printer.toString())
    }
}
