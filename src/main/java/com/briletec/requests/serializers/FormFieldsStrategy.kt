/*
 * Tells ReflectionUtils which name each property has and whether to skip it during form encoding
 * or decoding. The serialization flag, fixed at construction, chooses which Ignore flag applies. A
 * FormSerializedName annotation overrides the Kotlin property name. A transient backing field
 * always excludes the property, in both directions.
 */
package com.briletec.requests.serializers

import com.briletec.utils.ReflectionUtils
import kotlin.jvm.Transient
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField
import java.lang.reflect.Modifier

//***************************************************************************************************************
//* Form Fields Strategy
//***************************************************************************************************************
class FormFieldsStrategy(private val serialization: Boolean) : ReflectionUtils.FieldsStrategy() {

    //***************************************************************************************************************
    //* Abstract Methods
    //***************************************************************************************************************
    override fun getName(property: KProperty<*>): String {
        val name = (property.annotations.firstOrNull { annotation -> annotation is FormSerializedName } as? FormSerializedName)?.value
        return name ?: property.name
    }

    override fun isIgnore(property: KProperty<*>): Boolean {
        val ignore = property.annotations.firstOrNull { annotation -> annotation is Ignore } as? Ignore
        // Properties with no backing field, such as computed getters, are never treated as
        // transient.
        val jsonTransient = property.javaField?.let { field -> Modifier.isTransient(field.modifiers) } ?: false
        // For example, @Ignore(serialize = true, deserialize = false) skips the property when
        // writing but still fills it when reading.
        return jsonTransient || (ignore != null && (if (serialization) ignore.serialize else ignore.deserialize))
    }
}
