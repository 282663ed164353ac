/*
 * Carries one typed character, the id of the target editor and an optional speculative patch as a
 * request message, and its companion marshaller turns it into bytes and back. The marshaller
 * writes and reads the three fields in one fixed order, so `read` and `write` must change
 * together. `equals`, `hashCode` and `print` each cover the same three fields, so two requests
 * built from equal parts compare equal.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class RdTypeKeyRequest (
    val char: Char,
    val editorId: TextControlId,
    val speculativePatch: RdPatch?
) : RdRequest() {

    /**
     * The companion is the marshaller for this type, and `id` builds a new `RdId` from the same
     * constant on each access.
     */
    companion object : IMarshaller<RdTypeKeyRequest> {
        override val _type: KClass<RdTypeKeyRequest> = RdTypeKeyRequest::class

        override val id: RdId get() = RdId(7731122380858906383)

        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdTypeKeyRequest  {
            val char = buffer.readChar()
            // The editor id is read polymorphically, so the concrete `TextControlId` subtype that
            // `writePolymorphic` recorded in `write` is the one rebuilt here.
            val editorId = ctx.serializers.readPolymorphic<TextControlId>(ctx, buffer, TextControlId)
            // `readNullable` gives null when the patch was absent on write, and otherwise reads it
            // through `RdPatch.read`.
            val speculativePatch = buffer.readNullable { RdPatch.read(ctx, buffer) }
            return RdTypeKeyRequest(char, editorId, speculativePatch)
        }

        /**
         * The order here (char, editorId, speculativePatch) must match `read` exactly, because the
         * fields carry no names on the wire.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdTypeKeyRequest)  {
            buffer.writeChar(value.char)
            ctx.serializers.writePolymorphic(ctx, buffer, value.editorId)
            buffer.writeNullable(value.speculativePatch) { _v -> RdPatch.write(ctx, buffer, _v) }
        }


    }


    //equals
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // A class comparison, rather than an `is` check, means an instance of a subclass is never
        // equal to a plain `RdTypeKeyRequest`.
        if (other == null || other.javaClass != this.javaClass) return false

        other as RdTypeKeyRequest

        if (char != other.char) return false
        if (editorId != other.editorId) return false
        if (speculativePatch != other.speculativePatch) return false

        return true
    }
    //hash code
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + char.hashCode()
        __r = __r*31 + editorId.hashCode()
        // A null patch adds 0. For char 'a' (hash 97) and an editor hash of 5 with no patch, the
        // result is ((97*31)+5)*31 = 93372.
        __r = __r*31 + if (speculativePatch != null) speculativePatch.hashCode() else 0
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdTypeKeyRequest (")
        printer.indent {
            print("char = "); char.print(printer); println()
            print("editorId = "); editorId.print(printer); println()
            print("speculativePatch = "); speculativePatch.print(printer); println()
        }
        printer.print(")")
    }

    /**
     * The printer runs in single-line mode, so the multi-line layout of `print` comes out as one
     * line of text.
     */
    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
