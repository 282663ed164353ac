/*
 * TextControlId is an abstract parent whose concrete kinds are added to a Serializers through
 * register. EditorTextControlId is the only kind registered here, and it encodes itself exactly as
 * the RdFileEditorId it holds.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers

abstract class TextControlId {
    companion object {
        /**
         * This must run on a Serializers before any polymorphic read or write of a TextControlId;
         * it adds only EditorTextControlId.
         */
        fun register(serializers: Serializers) = serializers.register(EditorTextControlId)
    }
}

data class EditorTextControlId (val editorId: RdFileEditorId) : TextControlId() {

    companion object : IMarshaller<EditorTextControlId> {
        override val _type = EditorTextControlId::class

        override val id: RdId get() = RdId(5120394817263545)

        /**
         * Delegates to the RdFileEditorId marshaller, so this reads a single int and nothing else.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = EditorTextControlId(RdFileEditorId.read(ctx, buffer))

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: EditorTextControlId) = RdFileEditorId.write(ctx, buffer, value.editorId)
    }
}
