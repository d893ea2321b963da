/*
 * Holds one call's outcome, read from the server's answer or built locally with create or
 * fromObject. The result code tells success from failure. getData turns the payload into a typed
 * object, and getErrorStringRes supplies the UI text for the locally made codes.
 */
package com.gallarix.server.data;

import com.google.gson.JsonElement;
import com.gallarix.server.serializers.JsonSerializer;
import com.gallarix.server.serializers.Serializer;
import com.dordatec.gulfstream.R;

/**
 * Result of every legacy request, read from the server's {code, msg, data} answer or created
 * locally. Code 0 is success; 100 connection error, 101 cancel, 102 any other error.
 */
public class ApiResult {
	public static final int SUCCESS = 0;
	public static final int CONNECTION_ERROR = 100;
	public static final int CANCEL = 101;
	public static final int ERROR = 102;

	/**
	 * A result read from an answer that has no code field keeps this default and counts as
	 * success.
	 */
	private int code = SUCCESS;
	private String msg;
	private JsonElement data;

	// Local payload, set by requests that produce an object rather than JSON (images, actions).
	private transient Object object;
	/**
	 * Transient, so neither field is written when the result is serialized, nor set from an answer
	 * when it is read.
	 */
	private transient boolean fromCache = false;

	public static ApiResult create(int code) {
		ApiResult result = new ApiResult();
		result.code = code;
		return result;
	}

	public static ApiResult createCancel() {
		return create(CANCEL);
	}

	/**
	 * A null object gives an error result.
	 */
	public static ApiResult fromObject(Object object) {
		// fromObject(null) therefore reports ERROR (102) with no payload.
		ApiResult result = create(object != null ? SUCCESS : ERROR);
		result.object = object;
		return result;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return code == SUCCESS;
	}

	public boolean isFromCache() {
		return fromCache;
	}

	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * The local object when it has the type, else the JSON data parsed into it; the parsed value
	 * is kept, so later calls with the same type return the same instance.
	 */
	public <T> T getData(Class<T> type) {
		// A local object of the asked type wins over the JSON data.
		if (type.isInstance(object)) {
			return type.cast(object);
		}
		if (data == null || data.isJsonNull()) {
			return null;
		}
		// The parse is done again whenever the asked type differs from the kept object's type, and
		// then the new value replaces it; asking for Foo, then Bar, then Foo parses three times.
		T result = Serializer.get(JsonSerializer.class).read(data, type);
		if (result != null) {
			// A null parse leaves any earlier object in place.
			object = result;
		}
		return result;
	}

	/**
	 * A string resource for the locally made error codes, -1 otherwise.
	 */
	public int getErrorStringRes() {
		// Only 100 and 102 have text here; 101 and HTTP status codes give -1, so showError uses
		// msg for them.
		switch (code) {
			case CONNECTION_ERROR:
				return R.string.error_connection;
			case ERROR:
				return R.string.unexpected_error;
			default:
				return -1;
		}
	}
}
