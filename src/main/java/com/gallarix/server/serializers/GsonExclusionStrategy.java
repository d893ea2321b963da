/*
 * Gson exclusion rule driven by the Ignore annotation on fields and classes; one instance checks
 * the serialize flag and another the deserialize flag.
 */
package com.gallarix.server.serializers;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Skips fields and classes marked with Ignore for the direction its flags name.
 */
public class GsonExclusionStrategy implements ExclusionStrategy {

	private final boolean serialization;

	public GsonExclusionStrategy(boolean serialization) {
		this.serialization = serialization;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		return skip(f.getAnnotation(Ignore.class));
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return skip(clazz.getAnnotation(Ignore.class));
	}

	private boolean skip(Ignore annotation) {
		// Unannotated members are never skipped; the direction flag decides which of the
		// annotation's two switches applies.
		return annotation != null && (serialization ? annotation.serialize() : annotation.deserialize());
	}
}
