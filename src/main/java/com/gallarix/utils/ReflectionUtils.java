/*
 * Reflection helpers: they tell single values from collections, and they read an object's fields
 * into a map keyed by FieldsStrategy names. Enum constants are written and read through the same
 * strategy, so a renamed constant round-trips.
 */
package com.gallarix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reflection helpers of the form serializer: which types are single values, and an object's
 * fields by the names a FieldsStrategy gives them.
 */
public final class ReflectionUtils {

	/**
	 * Names fields and tells which to skip.
	 */
	public abstract static class FieldsStrategy {
		public abstract String getName(Field field);

		public abstract boolean isIgnore(Field field);
	}

	private ReflectionUtils() {
	}

	/**
	 * Primitives, their wrappers, strings and enums.
	 */
	public static boolean isElement(Class<?> type) {
		return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
				|| type == Character.class || CharSequence.class.isAssignableFrom(type) || type.isEnum();
	}

	public static boolean isCollection(Class<?> type) {
		return type.isArray() || Collection.class.isAssignableFrom(type);
	}

	public static boolean isEnum(Object object) {
		return object instanceof Enum;
	}

	/**
	 * The constant's name as the strategy gives it for the constant's field.
	 */
	public static String writeEnum(Enum value, FieldsStrategy strategy) {
		try {
			// Enum constants are public fields of their class, so getField finds them and the
			// strategy can name them like any field.
			return strategy.getName(value.getDeclaringClass().getField(value.name()));
		} catch (NoSuchFieldException e) {
			return value.name();
		}
	}

	/**
	 * The constant whose strategy name is the value, else null.
	 */
	public static Object readEnum(String value, Class<?> type, FieldsStrategy strategy) {
		// A name matching no constant gives null; every constant is renamed through writeEnum for
		// the comparison.
		for (Object constant : type.getEnumConstants()) {
			if (writeEnum((Enum) constant, strategy).equals(value)) return constant;
		}
		return null;
	}

	/**
	 * Instance fields of the class and its superclasses by strategy name, skipping ignored ones;
	 * a subclass field wins over a superclass field of the same name.
	 */
	public static Map<String, Field> getFields(Class<?> type, FieldsStrategy strategy) {
		Map<String, Field> fields = new LinkedHashMap<>();
		// The walk starts at the class itself, so its fields go into the map before inherited
		// ones.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || strategy.isIgnore(field)) continue;
				String name = strategy.getName(field);
				// The first field with a name is kept, so a subclass field hides a superclass
				// field of the same name.
				if (!fields.containsKey(name)) {
					field.setAccessible(true);
					fields.put(name, field);
				}
			}
		}
		return fields;
	}

	/**
	 * A map's entries with string keys, or an object's field values; null for null, single
	 * values and collections.
	 */
	public static Map<String, Object> buildMap(Object object, FieldsStrategy strategy) {
		// Only maps and plain objects are turned into maps; a String or a List yields null.
		if (object == null || isElement(object.getClass()) || isCollection(object.getClass())) return null;
		Map<String, Object> map = new LinkedHashMap<>();
		if (object instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
				// Keys go through String.valueOf, so a null key becomes "null", and keys that
				// print the same (1 and "1") collapse, the later entry winning.
				map.put(String.valueOf(entry.getKey()), entry.getValue());
			}
			return map;
		}
		try {
			for (Map.Entry<String, Field> entry : getFields(object.getClass(), strategy).entrySet()) {
				map.put(entry.getKey(), entry.getValue().get(object));
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
		return map;
	}

	/**
	 * Sets the field; a null value leaves a primitive field unchanged.
	 */
	public static void set(Field field, Object target, Object value) throws IllegalAccessException {
		// Field.set rejects null for a primitive field, so the field keeps its current value
		// instead.
		if (value == null && field.getType().isPrimitive()) return;
		field.setAccessible(true);
		field.set(target, value);
	}
}
