/*
 * Writes a type-key request and an undo-meta record into one buffer, rewinds, reads both back in
 * the same order, and prints them, the second through a PrettyPrinter.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.util.string.PrettyPrinter

fun main() {
    // Without this registration the context has no marshaller for EditorTextControlId.
    val ctx = SerializationCtx(Serializers().also { TextControlId.register(it) })
    val buffer = AbstractBuffer()
    RdTypeKeyRequest.write(ctx, buffer, RdTypeKeyRequest('x', EditorTextControlId(RdFileEditorId(1)), RdPatch(4, "x")))
    RdUndoMeta.write(ctx, buffer, RdUndoMeta(RdProjectId(2), RdFileEditorId(1), listOf(RdUndoableAction("Typing")), false))
    // Reading must follow rewind and starts from the first byte written, so the reads must come in
    // write order.
    buffer.rewind()
    println(RdTypeKeyRequest.read(ctx, buffer))
    println(PrettyPrinter().also { RdUndoMeta.read(ctx, buffer).print(it) })
}
