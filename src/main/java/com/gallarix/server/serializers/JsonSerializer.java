/*
 * Reads and writes JSON with a single Gson instance that every method uses. The default instance
 * registers one GsonExclusionStrategy per direction, flagged true for serialization and false for
 * deserialization. setGson replaces the instance wholesale, so later calls use only what the new
 * one carries. The Reader/Writer overrides close their stream afterwards. They, like the
 * JsonElement and String readers, print failures and return null rather than throw, while
 * write(Object) lets Gson's exceptions through.
 */
package com.gallarix.server.serializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.gallarix.utils.FileUtils;

import java.io.Reader;
import java.io.Writer;

public final class JsonSerializer extends Serializer {

    private static final String[] CONTENT_TYPES = {"application/json"};

    private Gson gson;

    public JsonSerializer() {
        gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new GsonExclusionStrategy(true))
                .addDeserializationExclusionStrategy(new GsonExclusionStrategy(false))
                .create();
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String[] getContentTypes() {
        return CONTENT_TYPES;
    }

    @Override
    public void write(Object object, Writer writer) {
        if (writer != null) {
            try {
                gson.toJson(object, writer);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // The writer is closed even when conversion failed, so the caller cannot write to it
        // afterwards; read closes its reader the same way.
        FileUtils.close(writer);
    }

    @Override
    public <T> T read(Reader reader, Class<T> resultType) {
        T result = null;
        if (reader != null) {
            try {
                result = gson.fromJson(reader, resultType);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        FileUtils.close(reader);
        return result;
    }

    public <T> T read(JsonElement object, Class<T> fieldType) {
        try {
            return gson.fromJson(object, fieldType);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public String write(Object object) {
        return gson.toJson(object);
    }

    public <T> T read(String source, Class<T> resultType) {
        try {
            return gson.fromJson(source, resultType);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

}
