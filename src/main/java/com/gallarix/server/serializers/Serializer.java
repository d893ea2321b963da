/*
 * Registry of serializers: get(Class) keeps one instance per class, created through its
 * no-argument constructor. get(String) picks the form serializer when the content type is one it
 * lists, and JSON otherwise.
 */
package com.gallarix.server.serializers;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes and reads objects in one content type; one shared instance per serializer class.
 */
public abstract class Serializer {

	/**
	 * Reads and writes happen only inside the synchronized get(Class).
	 */
	private static final Map<Class<?>, Serializer> INSTANCES = new HashMap<>();

	public abstract String[] getContentTypes();

	public abstract void write(Object object, Writer writer);

	public abstract <T> T read(Reader reader, Class<T> resultType);

	/**
	 * A class without a public no-argument constructor fails on the first get with
	 * IllegalArgumentException and is not cached.
	 */
	public static synchronized <T extends Serializer> T get(Class<T> type) {
		Serializer serializer = INSTANCES.get(type);
		if (serializer == null) {
			try {
				serializer = type.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(type.getName() + " needs a public no-argument constructor", e);
			}
			INSTANCES.put(type, serializer);
		}
		return type.cast(serializer);
	}

	/**
	 * The serializer for a content type (parameters after ";" ignored); JSON for unknown types.
	 */
	public static Serializer get(String contentType) {
		// "application/json; charset=utf-8" becomes "application/json"; a null type becomes "" and
		// so resolves to JSON.
		String type = contentType != null ? contentType.split(";")[0].trim() : "";
		Serializer form = get(FormSerializer.class);
		for (String formType : form.getContentTypes()) {
			if (formType.equalsIgnoreCase(type)) return form;
		}
		// Any content type that the form serializer does not list, including an empty one, falls
		// back to JSON.
		return get(JsonSerializer.class);
	}
}
