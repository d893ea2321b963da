package com.briletec.requests.serializers

/**
 * Form key used in place of the property name.
 *
 * @see FormFieldsStrategy
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class FormSerializedName(val value: String)
