/*
 * Converts objects to and from application/x-www-form-urlencoded text. To write,
 * ReflectionUtils.buildMap turns the object into a name-to-value map. Each element value then
 * becomes key=encoded-value, and collections and arrays repeat the key with a "[]" suffix. To
 * read, the text is first split into a map in which "[]" keys gather lists. A target instance is
 * then made with its no-argument constructor, and its properties are filled through readValue,
 * which hands off to readList or readElement. Unsupported types are logged and skipped, and read
 * returns null when anything throws.
 */
package com.briletec.requests.serializers

import android.text.TextUtils
import android.util.Log
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.genericKClass
import com.briletec.utils.filterProperties
import com.briletec.utils.kClass
import com.briletec.utils.isCollection
import com.briletec.utils.isElement
import com.briletec.utils.isEnumClass
import java.io.Reader
import java.io.Writer
import java.lang.reflect.Type
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSuperclassOf
import kotlin.reflect.full.safeCast

//***************************************************************************************************************
//* Form Serializer
//***************************************************************************************************************
class FormSerializer : Serializer() {

    //***************************************************************************************************************
    //* Static Fields
    //***************************************************************************************************************
    companion object {
        @JvmStatic private val CONTENT_TYPES = arrayOf("application/x-www-form-urlencoded")
        /**
         * Both strategy instances are stateless apart from their direction flag, so one shared
         * instance per direction is enough.
         */
        @JvmStatic private val SERIALIZE_STRATEGY = FormFieldsStrategy(true)
        @JvmStatic private val DESERIALIZE_STRATEGY = FormFieldsStrategy(false)

        private fun logTypeError(className: String?) {
            Log.w(FormSerializer::class.simpleName, "$className is unsupported type")
        }
    }

    //***************************************************************************************************************
    //* Private Methods
    //***************************************************************************************************************
    private fun appendGetParam(sb: StringBuilder, key: String, value: Any?) {
        // The '&' goes only between pairs, so the first pair gets no separator.
        if (sb.isNotEmpty()) { sb.append("&") }
        // Only the value is URL-encoded; the key is written as is. A null value gives "key=" with
        // nothing after it.
        sb.append(key)
        sb.append("=")
        // Enums go through ReflectionUtils.writeEnum, and every other value through toString().
        value?.let { sb.append(encodeParam(if (value::class.isEnumClass) ReflectionUtils.writeEnum(value as Enum<*>) else value.toString())) }
    }

    private fun decodeParam(param: String): String {
        // If decoding fails, the raw text is returned unchanged.
        return try { URLDecoder.decode(param, "UTF-8") } catch (ignore: Exception) {
            ignore.printStackTrace()
            param
        }
    }

    private fun encodeParam(param: String): String {
        // If encoding fails, the raw text is returned unchanged.
        return try { URLEncoder.encode(param, "UTF-8") } catch (ignore: Exception) {
            ignore.printStackTrace()
            param
        }
    }

    /**
     * For example, "a=1&t[]=x&t[]=y" becomes {a="1", t=["x","y"]}. Values stay encoded until
     * readElement decodes them, and a repeated plain key keeps its last value. A pair without '='
     * makes this[1] throw, which read catches and turns into null.
     */
    private fun getFormMap(form: String): Map<String, Any?> {
        val formMap = hashMapOf<String, Any?>()
        TextUtils.split(form, "&").forEach { param ->
            TextUtils.split(param, "=").apply {
                val key = this[0]
                when {
                    !key.contains("[]") -> formMap[this[0]] = this[1]
                    else -> {
                        // The "[]" is stripped so the list is stored under the bare property name
                        // that readObject looks up.
                        this[0] = this[0].replace("[]", "")
                        val items = (formMap[this[0]] as? ArrayList<String>) ?: arrayListOf<String>().also { formMap[this[0]] = it }
                        items.add(this[1])
                    }
                }
            }
        }
        return formMap
    }

    private fun readElement(element: String, cls: KClass<*>): Any? {
        return decodeParam(element).let { value ->
            when {
                // An empty value maps to null for objects and enums, false for Boolean, an empty
                // String for String and a zero of the matching type for other element types.
                value.isNullOrEmpty() -> {
                    when {
                        !cls.isElement || cls.isEnumClass -> null
                        cls == Boolean::class -> false
                        cls == String::class -> value
                        cls == Long::class -> 0L
                        cls == Float::class -> 0f
                        cls == Double::class -> 0.0
                        cls == Short::class -> 0.toShort()
                        else -> 0
                    }
                }
                cls == String::class -> value
                // toBoolean gives true only for "true", ignoring case; any other text gives false.
                cls == Boolean::class -> value.toBoolean()
                // Text that does not parse as the target number type yields null, so readObject
                // leaves that property unset.
                cls == Int::class -> value.toIntOrNull()
                cls == Long::class -> value.toLongOrNull()
                cls == Float::class -> value.toFloatOrNull()
                cls == Double::class -> value.toDoubleOrNull()
                cls == Short::class -> value.toShortOrNull()
                kotlin.Enum::class.isSuperclassOf(cls) -> ReflectionUtils.readEnum(element, cls)
                else -> null
            }
        }
    }

    /**
     * A null or empty list yields null. The item type comes from genericCls, or else from cls's
     * first type argument, and it must be an element type.
     */
    private fun readList(list: ArrayList<String>?, cls: KClass<*>, genericCls: KClass<*>?): Any? {
        return if (!list.isNullOrEmpty()) {
            val kClass = genericCls ?: cls.genericKClass(0)
            if (kClass != null && kClass.isElement) {
                when {
                    // Collection targets must be instantiable with no arguments, such as
                    // ArrayList. Any other type is built as an Array<Any?> of the list's size.
                    Collection::class.isSuperclassOf(cls) -> {
                        (cls.createInstance() as MutableCollection<Any?>).apply {
                            list.forEach { item -> add(readElement(item, kClass)) }
                        }
                    }
                    else -> {
                        var index = 0
                        arrayOfNulls<Any>(list.size).apply {
                            list.forEach { item ->
                                this[index] = readElement(item, kClass)
                                index++
                            }
                        }
                    }
                }
            } else {
                logTypeError(cls.simpleName)
                null
            }
        } else {
            null
        }
    }

    private fun readMap(formMap: Map<String, Any?>, cls: KClass<*>): Any? {
        // The map class is instantiated, and its second type argument decides how values are
        // converted.
        val map = cls.createInstance() as? MutableMap<String, Any?>
        val valueCls = cls.genericKClass(1)
        return if (map != null && valueCls != null) {
            map.apply {
                formMap.keys.forEach { key ->
                    this[key] = (if (valueCls == Any::class) formMap[key] else readValue(formMap[key], valueCls, null))
                }
            }
        } else {
            // When cls is not a MutableMap or its value type is unknown, a fresh empty instance is
            // returned.
            cls.createInstance()
        }
    }

    private fun readObject(formMap: Map<String, Any?>, cls: KClass<*>): Any? {
        return cls.createInstance().apply {
            // The keys are form names from FormFieldsStrategy.getName. A null result skips the
            // set, so the property keeps its constructor default.
            cls.filterProperties(DESERIALIZE_STRATEGY)?.let { fields ->
                fields.keys.forEach { key ->
                    fields[key]?.let { value ->
                        readValue(formMap[key], value.kClass, if (value.kClass.isCollection) value.genericKClass(0) else null)?.let { result ->
                            ReflectionUtils.set(value, this, result)
                        }
                    }
                }
            }
        }
    }

    private fun readValue(value: Any?, cls: KClass<*>, genericCls: KClass<*>?): Any? {
        return when {
            // Collections expect the ArrayList that getFormMap builds for "[]" keys, and elements
            // expect a single String.
            cls.isCollection -> readList(value as ArrayList<String>?, cls, genericCls)
            cls.isElement -> (value as String?)?.let { element -> readElement(element, cls) }
            else -> {
                logTypeError(cls.simpleName)
                null
            }
        }
    }

    private fun writeList(sb: StringBuilder, name: String, obj: Any?) {
        when {
            // Any other kind of object writes nothing.
            obj is Collection<*> -> obj.forEach { item -> appendGetParam(sb, name, item) }
            obj is Array<*> -> obj.forEach { item -> appendGetParam(sb, name, item) }
        }
    }

    /**
     * For example, {n="A B", ids=[1,2]} becomes "n=A+B&ids[]=1&ids[]=2", because URLEncoder turns
     * the space into '+'.
     */
    private fun writeValue(sb: StringBuilder, name: String, value: Any?) {
        when {
            value == null || value::class.isElement -> appendGetParam(sb, name, value)
            value::class.isCollection -> writeList(sb, "$name[]", value)
            else -> logTypeError(value::class.simpleName)
        }
    }

    //***************************************************************************************************************
    //* Abstract Methods
    //***************************************************************************************************************
    override val contentTypes: Array<String>
        get() = CONTENT_TYPES

    override fun <T> read(reader: Reader, type: Type): T {
        // The whole reader is read into a string first. A Type that is not a plain Class gives a
        // null class, and therefore a null result.
        return read(FileUtils.read(reader), (type as? Class<*>)?.kotlin as KClass<Any>?) as T
    }

    override fun write(obj: Any, writer: Writer) {
        FileUtils.write(writer, write(obj))
    }

    //***************************************************************************************************************
    //* Methods
    //***************************************************************************************************************
    inline fun <reified T : Any> read(form: String): T? = read(form, T::class)

    fun <T : Any> read(form: String, cls: KClass<T>?): T? {
        return cls?.let {
            try {
                // safeCast returns null when the built value is not an instance of cls.
                cls.safeCast(
                    when {
                        Map::class.isSuperclassOf(cls) -> readMap(getFormMap(form), cls)
                        // With a null value, readValue returns null, so element and collection
                        // targets both read as null.
                        cls.isElement -> readValue(null, cls, null)
                        cls.isCollection -> null
                        else -> readObject(getFormMap(form), cls)
                    }
                )
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
                null
            }
        }
    }

    fun write(obj: Any?): String {
        return ReflectionUtils.buildMap(obj, SERIALIZE_STRATEGY)?.let { map ->
            when {
                // Pairs follow the iteration order of the map that buildMap returns.
                map.isEmpty() -> ""
                else -> StringBuilder().apply { map.keys.forEach { key -> writeValue(this, key, map[key]) } }.toString()
            }
        } ?: run {
            // When buildMap cannot map the object, the failure is logged and an empty string is
            // returned.
            logTypeError(obj?.let { it::class.simpleName })
            ""
        }
    }
}
