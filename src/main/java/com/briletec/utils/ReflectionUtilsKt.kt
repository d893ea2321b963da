/*
 * Extension helpers over Kotlin reflection that classify classes as plain elements, collections or
 * enums, pick generic type arguments of a class or property, and list the properties buildMap
 * reads. javaType builds an anonymous TypeReference so a reified type survives as a full
 * java.lang.reflect.Type.
 */
@file:JvmName("ReflectionUtilsKt")

package com.briletec.utils

import com.briletec.utils.ReflectionUtils.FieldsStrategy
import com.briletec.utils.ReflectionUtils.TypeReference
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.allSupertypes
import kotlin.reflect.full.isSuperclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.starProjectedType
import kotlin.reflect.jvm.javaField

fun KClass<*>.filterProperties(strategy: FieldsStrategy): Map<String, KProperty<*>> {
    val fields = HashMap<String, KProperty<*>>()
    memberProperties.forEach {
        // Only properties backed by a Java field are kept, so computed getters drop out; two
        // properties given the same name keep the last one visited.
        if (!strategy.isIgnore(it) && it.javaField != null) {
            fields[strategy.getName(it)] = it
        }
    }
    return fields
}

/**
 * Uses the class's own type arguments when index fits them, else the first supertype with
 * arguments, e.g. class X : Base<String> gives String for index 0.
 */
fun KClass<*>.genericKClass(index: Int): KClass<*>? =
    if (starProjectedType.arguments.size > index)
        starProjectedType.arguments[index].type?.classifier as? KClass<*>
    else
        allSupertypes.firstOrNull { it.arguments.isNotEmpty() }?.arguments?.get(index)?.type?.classifier as KClass<*>?

fun KProperty<*>.genericKClass(index: Int): KClass<*>? = (returnType.arguments[index].type?.classifier) as? KClass<*>

/**
 * The cast fails for a type-parameter return type, whose classifier is not a KClass.
 */
val KProperty<*>.kClass: KClass<*>
    get() = returnType.classifier as KClass<*>

fun KClass<*>.isCollection() = java.isArray || Collection::class.isSuperclassOf(this)

/**
 * The Number check covers Int, Double and the other numeric types through subclassing.
 */
fun KClass<*>.isElement(): Boolean = this == Char::class || this == String::class
        || this == Boolean::class || Number::class.isSuperclassOf(this)
        || isEnumClass()

fun KClass<*>.isEnumClass(): Boolean = Enum::class.isSuperclassOf(this)

/**
 * The receiver only fixes T; its value is not read.
 */
inline fun <reified T : Any> KClass<T>.javaType(): Type {
    val typeRef = object : TypeReference<T>() {

    }
    return typeRef.superType
}

/**
 * The full generic type of T.
 */
inline fun <reified T> javaType(): Type = object : TypeReference<T>() {}.superType

// Property forms of the checks above, for callers that read them as properties.

val KClass<*>.isCollection: Boolean
    /**
     * Renamed on the JVM because the default getter would clash with the isCollection() function
     * of the same signature.
     */
    @JvmName("isCollectionClass") get() = isCollection()

val KClass<*>.isElement: Boolean
    @JvmName("isElementClass") get() = isElement()

val KClass<*>.isEnumClass: Boolean
    @JvmName("isEnumClassProperty") get() = isEnumClass()
