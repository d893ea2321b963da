/*
 * Declares a marker annotation for fields and types, kept at runtime so reflection can detect it.
 */
package com.dordatec.gulfstream.models.reports;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target ({ElementType.FIELD, ElementType.TYPE})
@Retention (RetentionPolicy.RUNTIME)
public @interface LocalIgnore {
}
