/*
 * Holds undo metadata: an optional project id, an optional file-editor id, a list of undoable
 * actions and a forced-global flag. The companion marshaller serializes these four fields in
 * declaration order and reads them back in that same order. Because it is a data class, equality
 * and hashing come from the four constructor properties, so only pretty printing is written out by
 * hand.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RdUndoMeta (
    val undoProjectId: RdProjectId?,
    val fileEditorId: RdFileEditorId?,
    val undoableActions: List<RdUndoableAction>,
    val isForcedGlobal: Boolean
) : IPrintable {

    /**
     * The marshaller's `id` is rebuilt from a constant on each access, and `_type` ties it to
     * `RdUndoMeta`.
     */
    companion object : IMarshaller<RdUndoMeta> {
        override val _type: KClass<RdUndoMeta> = RdUndoMeta::class

        override val id: RdId get() = RdId(17828714738979278)

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdUndoMeta  {
            val undoProjectId = buffer.readNullable { RdProjectId.read(ctx, buffer) }
            val fileEditorId = buffer.readNullable { RdFileEditorId.read(ctx, buffer) }
            // `readList` rebuilds the action list from what `writeList` stored, so an empty list
            // round-trips as an empty list and not as null.
            val undoableActions = buffer.readList { RdUndoableAction.read(ctx, buffer) }
            // The flag is read last, matching its place in `write`. Moving it in only one of the
            // two methods would misread every field after it.
            val isForcedGlobal = buffer.readBool()
            return RdUndoMeta(undoProjectId, fileEditorId, undoableActions, isForcedGlobal)
        }

        /**
         * Each optional id is written through `writeNullable`, which lets `read` tell a missing id
         * from a present one before it decodes the value.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdUndoMeta)  {
            buffer.writeNullable(value.undoProjectId) { _v -> RdProjectId.write(ctx, buffer, _v) }
            buffer.writeNullable(value.fileEditorId) { _v -> RdFileEditorId.write(ctx, buffer, _v) }
            buffer.writeList(value.undoableActions) { _v -> RdUndoableAction.write(ctx, buffer, _v) }
            buffer.writeBool(value.isForcedGlobal)
        }


    }


    //equals trivial
    //hash code trivial
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        // The output uses one indented line per field, including the nested printing of each
        // action in the list.
        printer.println("RdUndoMeta (")
        printer.indent {
            print("undoProjectId = "); undoProjectId.print(printer); println()
            print("fileEditorId = "); fileEditorId.print(printer); println()
            print("undoableActions = "); undoableActions.print(printer); println()
            print("isForcedGlobal = "); isForcedGlobal.print(printer); println()
        }
        printer.print(")")
    }
}
