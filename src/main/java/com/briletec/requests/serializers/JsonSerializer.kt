/*
 * Converts objects to and from JSON with one shared Gson instance. Every read overload ends in the
 * JsonElement path or the Reader path; both print any thrown error and return null. String input
 * is wrapped in a StringReader so it takes the Reader path. Stream reads and writes pass their
 * stream to FileUtils.close afterwards, even on error.
 */
package com.briletec.requests.serializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonElement
import com.briletec.utils.FileUtils
import com.briletec.utils.javaType
import java.io.Reader
import java.io.StringReader
import java.io.Writer
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class JsonSerializer : Serializer() {
    override val contentTypes: Array<String>
        get() = CONTENT_TYPES

    /**
     * This is a var, so callers may swap in another Gson; every read and write uses whatever
     * instance is current.
     */
    var gson = GsonBuilder()
        .addSerializationExclusionStrategy(GsonExclusionStrategy(true))
        .addDeserializationExclusionStrategy(GsonExclusionStrategy(false))
        // Kotlin's reified types hand "? extends T[]" for Array<T> payloads; Gson reads those as T[].
        .registerTypeAdapterFactory(object : TypeAdapterFactory {
            // Returning null for non-wildcard types lets Gson fall through to its other factories.
            // A wildcard such as ? extends Foo[] gets the adapter of its first upper bound, Foo[].
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = (type.type as? WildcardType)
                ?.let { @Suppress("UNCHECKED_CAST") (gson.getAdapter(TypeToken.get(it.upperBounds[0])) as TypeAdapter<T>) }
        })
            .create()


    inline fun <reified T>read(json: JsonElement): T? {
        return read(json, javaType<T>())
    }

    fun <T>read(json: JsonElement, type: Type): T? {
        return try {
            gson.fromJson(json, type)
        } catch (t: Throwable) {
            t.printStackTrace()
            // A null result can mean either a parse failure or a JSON null, so callers cannot tell
            // them apart.
            null
        }
    }

    override fun <T>read(reader: Reader, type: Type): T? {
        return try {
            gson.fromJson(reader, type)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        } finally {
            FileUtils.close(reader)
        }
    }

    inline fun <reified T>read(json: String): T? {
        return read<T>(StringReader(json))
    }

    fun <T>read(json: String, type: Type): T? {
        return read(StringReader(json), type)
    }

    /**
     * Unlike the Writer overload, errors here are not caught and reach the caller.
     */
    fun write(obj: Any): String {
        return gson.toJson(obj)
    }

    override fun write(obj: Any, writer: Writer) {
        try {
            gson.toJson(obj, writer)
        }  catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            FileUtils.close(writer)
        }
    }

    companion object {
        private val CONTENT_TYPES = arrayOf("application/json")
    }
}
