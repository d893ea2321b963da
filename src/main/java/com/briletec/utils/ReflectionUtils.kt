/*
 * Reflection helpers that turn an object's field-backed properties into a name-to-value map, read
 * and write single properties while briefly lifting access checks, convert enums to and from their
 * names, and capture full generic types through TypeReference. buildMap relies on filterProperties
 * and lets a FieldsStrategy rename or drop properties.
 */
package com.briletec.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.isAccessible

object ReflectionUtils {
    fun buildMap(obj: Any?, strategy: FieldsStrategy?): Map<String, Any>? {
        when {
            obj == null -> return null
            // A map is returned as is through an unchecked cast to String keys.
            obj is Map<*, *> -> return obj as Map<String, Any>?
            obj.javaClass.kotlin.isElement() -> return null
            obj.javaClass.kotlin.isCollection() -> return null
            else -> obj.javaClass.kotlin.filterProperties(strategy ?: FieldsStrategy())?.let { properties ->
                val newMap = HashMap<String, Any>()
                properties.keys.forEach {
                    // A null value is stored as a fresh Object(), since the map holds no nulls.
                    newMap[it] = properties[it]?.let { property -> get(property, obj) }
                            ?: Object()
                }
                return newMap
            }
        }
        return null
    }

    fun get(property: KProperty<*>, obj: Any) : Any? {
        try {
            val accessible = property.isAccessible
            property.isAccessible = true
            val value = property.getter.call(obj)
            // The previous access flag is restored after the read.
            property.isAccessible = accessible
            return value
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Matches by exact constant name; a null or unknown name gives null.
     */
    fun readEnum(element: String?, cls: KClass<*>): Enum<*>? =
        (cls.java.enumConstants as Array<Enum<*>>).find { it.name == element }

    operator fun set(property: KProperty<*>, obj: Any, value: Any) {
        try {
            val accessible = property.isAccessible
            property.isAccessible = true
            (property as? KMutableProperty<*>)?.setter?.call(obj, value)
            property.isAccessible = accessible
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun writeEnum(value: Enum<*>) : String = value.name

    inline fun <reified T> type(): Type = javaType<T>()

    abstract class TypeReference<T> {

        val superType: Type

        init {
            // Works only through an anonymous subclass such as object :
            // TypeReference<List<String>>() {}, whose generic superclass carries the argument, so
            // superType becomes List<String>.
            val superclass = javaClass.genericSuperclass as ParameterizedType
            superType = superclass.actualTypeArguments[0]
        }
    }

    open class FieldsStrategy {
        /**
         * The default strategy keeps every property under its own name.
         */
        open fun getName(property: KProperty<*>): String = property.name

        open fun isIgnore(property: KProperty<*>): Boolean = false
    }
}
