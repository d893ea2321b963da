/*
 * Decides a field's form name and whether to skip it, in one direction. The flag chooses whether
 * the serialize or the deserialize switch of an Ignore annotation applies.
 */
package com.gallarix.server.serializers;

import com.gallarix.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FormFieldsStrategy extends ReflectionUtils.FieldsStrategy {

    private final boolean serialization;

    public FormFieldsStrategy(boolean serialization) {
        this.serialization = serialization;
    }

    @Override
    public String getName(Field field) {
        FormSerializedName annotation = field.getAnnotation(FormSerializedName.class);
        return annotation != null ? annotation.value() : field.getName();
    }

    @Override
    public boolean isIgnore(Field field) {
        Ignore annotation = field.getAnnotation(Ignore.class);
        // Transient fields are always skipped; a bare @Ignore skips both ways, since both switches
        // default to true.
        return Modifier.isTransient(field.getModifiers()) ||
                (annotation != null && (serialization ? annotation.serialize() : annotation.deserialize()));
    }
}
