/*
 * Wraps an editor number as a value type, and its marshaller writes it as one bare int with no
 * type tag, so a reader must already know that an RdFileEditorId comes next.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx

data class RdFileEditorId (val value: Int) {

    companion object : IMarshaller<RdFileEditorId> {
        override val _type = RdFileEditorId::class

        override val id: RdId get() = RdId(5120394817263543)

        /**
         * Reads exactly the four bytes that write emits.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdFileEditorId(buffer.readInt())

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdFileEditorId) = buffer.writeInt(value.value)
    }
}
