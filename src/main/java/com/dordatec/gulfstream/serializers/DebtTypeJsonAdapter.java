/*
 * Converts DebtType to and from JSON through Gson as a bare integer. Serialization writes the
 * constant's ordinal, or JSON null for a null value, and deserialization passes the integer to
 * DebtType.valueOf.
 */
package com.dordatec.gulfstream.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dordatec.gulfstream.models.payments.DebtType;

import java.lang.reflect.Type;

public class DebtTypeJsonAdapter implements JsonSerializer<DebtType>, JsonDeserializer<DebtType> {

	@Override
	public DebtType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return DebtType.valueOf(json.getAsInt());
	}

	@Override
	public JsonElement serialize(DebtType src, Type typeOfSrc, JsonSerializationContext context) {
		// Ordinals follow declaration order, so reordering the DebtType constants changes the
		// numbers written here.
		return src != null ? new JsonPrimitive(src.ordinal()) : JsonNull.INSTANCE;
	}
}
