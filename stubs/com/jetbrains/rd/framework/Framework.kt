// Stand-in for the framework package com.jetbrains.rd.framework: only what the model classes call.
package com.jetbrains.rd.framework

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlin.reflect.KClass

data class RdId(val hash: Long)

interface IMarshaller<T : Any> {
    val _type: KClass<T>
    val id: RdId
    fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T
    fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

/**
 * Unlike rd's AbstractBuffer, which is abstract, this stub is a concrete class; reads work only
 * after rewind, which takes a snapshot of the bytes written so far, so later writes are not seen
 * by reads.
 */
class AbstractBuffer {
    private val bytes = ByteArrayOutputStream()
    private val output = DataOutputStream(bytes)
    private lateinit var input: DataInputStream

    fun rewind() { input = DataInputStream(ByteArrayInputStream(bytes.toByteArray())) }
    fun readChar(): Char = input.readChar()
    fun writeChar(value: Char) = output.writeChar(value.code)
    fun readInt(): Int = input.readInt()
    fun writeInt(value: Int) = output.writeInt(value)
    fun readLong(): Long = input.readLong()
    fun writeLong(value: Long) = output.writeLong(value)
    fun readString(): String = input.readUTF()
    fun writeString(value: String) = output.writeUTF(value)
}

fun AbstractBuffer.readBool() = readInt() != 0
fun AbstractBuffer.writeBool(value: Boolean) = writeInt(if (value) 1 else 0)

inline fun <T : Any> AbstractBuffer.readNullable(inner: () -> T): T? = if (readBool()) inner() else null
inline fun <T : Any> AbstractBuffer.writeNullable(value: T?, inner: (T) -> Unit) {
    writeBool(value != null)
    if (value != null) inner(value)
}

inline fun <T> AbstractBuffer.readList(inner: () -> T): List<T> = List(readInt()) { inner() }
inline fun <T> AbstractBuffer.writeList(value: List<T>, inner: (T) -> Unit) {
    writeInt(value.size)
    value.forEach(inner)
}

class SerializationCtx(val serializers: Serializers)

@Suppress("UNCHECKED_CAST")
class Serializers {
    private val marshallers = mutableListOf<IMarshaller<*>>()

    fun register(marshaller: IMarshaller<*>) { marshallers += marshaller }

    fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) {
        val marshaller = marshallers.find { it._type == value::class } as IMarshaller<T>? ?: error("Unregistered ${value::class}")
        buffer.writeLong(marshaller.id.hash)
        marshaller.write(ctx, buffer, value)
    }

    fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: Any): T {
        val id = RdId(buffer.readLong())
        return (marshallers.find { it.id == id } ?: error("Unregistered $id of $abstractDeclaration")).read(ctx, buffer) as T
    }
}
