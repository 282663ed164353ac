/*
 * Wraps a project number as a value type, and its marshaller writes it as a single int, the same
 * layout as RdFileEditorId, so the two cannot be told apart in a buffer.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx

data class RdProjectId (val value: Int) {

    companion object : IMarshaller<RdProjectId> {
        override val _type = RdProjectId::class

        override val id: RdId get() = RdId(5120394817263542)

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdProjectId(buffer.readInt())

        /**
         * Only the raw int is written, not the marshaller id.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdProjectId) = buffer.writeInt(value.value)
    }
}
