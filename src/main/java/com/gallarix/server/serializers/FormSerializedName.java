package com.gallarix.server.serializers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation indicates non modifier field name. Used in {@link FormSerializer} only
 *
 * @see FormSerializer
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FormSerializedName {

    /**
     * Form key used in place of the field name.
     */
    String value();
}
