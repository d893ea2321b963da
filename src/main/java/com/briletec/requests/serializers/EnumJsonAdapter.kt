/*
 * A Gson adapter that maps enum constants to JSON integers and back. Each constant's integer comes
 * from the first member property carrying EnumValue, when that property holds an Int; otherwise
 * the constant's ordinal is used. Serializing writes that integer, or JSON null for a null source.
 * Deserializing compares the JSON int against every constant's integer and returns the first
 * match. The annotated property is looked up again by reflection on every call.
 */
package com.briletec.requests.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.briletec.utils.ReflectionUtils
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

//***************************************************************************************************************
//* Enum Json Adapter
//***************************************************************************************************************
@Suppress("UNCHECKED_CAST")
class EnumJsonAdapter : JsonDeserializer<Enum<*>>, JsonSerializer<Enum<*>> {

    //***************************************************************************************************************
    //* Private Methods
    //***************************************************************************************************************
    private fun property(cls: KClass<*>?): KProperty1<*, *>? {
        // This returns null when cls is null or no property carries EnumValue. In either case
        // value() falls back to the ordinal.
        return cls?.memberProperties?.firstOrNull { property -> property.annotations.any { annotation -> annotation is EnumValue } }
    }

    private fun value(e: Enum<*>, property: KProperty<*>?): Int {
        // For example, given enum S(code) with @EnumValue code and constants A(10) and B(20), B
        // maps to 20. Without the annotation, or if code were not an Int, B maps to its ordinal 1.
        return property?.let { ReflectionUtils.get(it, e) } as? Int ?: e.ordinal
    }

    //***************************************************************************************************************
    //* Abstract Methods
    //***************************************************************************************************************
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Enum<*>? {
        val value = json?.asInt
        // Only a plain Class is understood. Any other Type makes cls null, so the result is null.
        val cls = typeOfT as? Class<*>
        val property = property(cls?.kotlin)
        // Constants are scanned in declaration order, so when two constants share an integer the
        // first one wins. A value that matches no constant gives null.
        return (cls?.enumConstants as? Array<out Enum<*>>)?.firstOrNull { e -> value(e, property) == value }
    }

    override fun serialize(src: Enum<*>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.let { obj -> JsonPrimitive(value(obj, property(obj::class))) } ?: JsonNull.INSTANCE
    }
}
