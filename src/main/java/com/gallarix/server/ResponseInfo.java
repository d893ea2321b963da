/*
 * Immutable except for fromCache, which Request's readCache sets on answers it builds from the
 * cache file; getData gives a typed view of the body.
 */
package com.gallarix.server;

/**
 * Raw answer of a request before it is parsed into an ApiResult: status code, body and content type.
 */
public class ResponseInfo {
	private final int code;
	private final Object data;
	private final String contentType;
	private boolean fromCache = false;

	public ResponseInfo(int code, Object data, String contentType) {
		this.code = code;
		this.data = data;
		this.contentType = contentType;
	}

	public int getCode() {
		return code;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * Returns the body when it is of the given type, else null.
	 */
	public <T> T getData(Class<T> type) {
		// Null data also gives null, since isInstance(null) is false; e.g. a String body gives
		// null from getData(Integer.class) but itself from getData(Object.class).
		return type.isInstance(data) ? type.cast(data) : null;
	}

	public boolean isFromCache() {
		return fromCache;
	}

	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}
}
