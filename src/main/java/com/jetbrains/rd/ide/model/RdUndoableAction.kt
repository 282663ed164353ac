/*
 * Holds the name of an undoable action, and its marshaller writes that name as one string, so an
 * empty name is written and read back as an empty name.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx

data class RdUndoableAction (val name: String) {

    companion object : IMarshaller<RdUndoableAction> {
        override val _type = RdUndoableAction::class

        override val id: RdId get() = RdId(5120394817263544)

        /**
         * Consumes exactly the one string that write emits.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdUndoableAction(buffer.readString())

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdUndoableAction) = buffer.writeString(value.name)
    }
}
