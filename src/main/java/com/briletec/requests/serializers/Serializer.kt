/*
 * Defines the read/write contract for a content format. It keeps a registry from content type
 * strings to serializer instances, filled on first use with the JSON, XML and form serializers.
 * Lookups go by content type for reading and writing, or by class.
 */
package com.briletec.requests.serializers

import com.briletec.utils.javaType
import java.io.Reader
import java.io.Writer
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

abstract class Serializer {
    abstract val contentTypes: Array<String>

    inline fun <reified T>read(reader: Reader): T? {
        return read(reader, javaType<T>())
    }

    abstract fun <T>read(reader: Reader, type: Type): T?

    abstract fun write(obj: Any, writer: Writer)

    companion object {

        private val serializersByContentType = hashMapOf <String, Serializer>()

        init {
            register(JsonSerializer())
            register(XmlSerializer())
            register(FormSerializer())
        }

        private fun register(serializer: Serializer) {
            serializer.contentTypes.forEach {
                // A later serializer that claims the same content type replaces the earlier one.
                serializersByContentType[it] = serializer
            }
        }

        inline fun <reified T: Serializer>get(): T? {
            return get(T::class)
        }

        operator fun <T: Serializer>get(cls: KClass<T>): T? {
            return serializersByContentType.values.find {
                cls.isInstance(it)
            }?.let { cls.safeCast(it) }
        }

        // Renamed on the JVM because, as a member extension, it would otherwise compile to the
        // same get(KClass) signature as the operator above.
        @JvmName("getFromClass")
        fun <T: Serializer> KClass<T>.get(): T? = get(this)

        inline operator fun <reified T: Serializer> invoke(): T? = get(T::class)

        inline fun <reified T>read(contentType: String?, reader: Reader): T? {
            return read(contentType, reader, javaType<T>())
        }

        fun <T>read(contentType: String?, reader: Reader, type: Type): T? {
            return serializersByContentType[contentType]?.let { it.read(reader, type)}
        }

        // Returns null when no serializer is registered for the content type, and Unit after a
        // write.
        fun write(contentType: String, obj: Any, writer: Writer): Unit? {
            return serializersByContentType[contentType]?.let { it.write(obj, writer)}
        }
    }
}

fun <T : Serializer> KClass<T>.get(): T? = Serializer.get(this)
