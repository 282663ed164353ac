/*
 * Holds a text patch, meaning a string placed at an offset. Its marshaller writes the offset as an
 * int and then the text as a string.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx

data class RdPatch (val offset: Int, val text: String) {

    companion object : IMarshaller<RdPatch> {
        override val _type = RdPatch::class

        override val id: RdId get() = RdId(5120394817263541)

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdPatch(buffer.readInt(), buffer.readString())

        /**
         * The order of these two calls must match read, which takes readInt before readString;
         * swapping either side would misread every patch.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdPatch) {
            buffer.writeInt(value.offset)
            buffer.writeString(value.text)
        }
    }
}
