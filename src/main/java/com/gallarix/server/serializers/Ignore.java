package com.gallarix.server.serializers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that indicate that annotated field is skipped on serialization and/or deserialization
 *
 * @see FormSerializer
 * @see JsonSerializer
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Ignore {

    // Each flag defaults to true, so a bare Ignore skips both directions.
    boolean serialize() default true;

    boolean deserialize() default true;
}
