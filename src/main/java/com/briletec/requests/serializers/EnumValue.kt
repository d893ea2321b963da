package com.briletec.requests.serializers

/**
 * Marks the Int property of an enum whose value is written instead of the ordinal.
 *
 * @see EnumJsonAdapter
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class EnumValue
