package com.briletec.requests.serializers

/**
 * Skips the annotated field (or every field of the annotated class) on serialization and/or
 * deserialization; each flag defaults to true, so a bare Ignore skips both directions.
 *
 * @see GsonExclusionStrategy
 * @see FormFieldsStrategy
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class Ignore(val serialize: Boolean = true, val deserialize: Boolean = true)
