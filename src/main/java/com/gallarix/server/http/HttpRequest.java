/*
 * Describes one HTTP call and does it. The builder setters return this for chaining, and copy
 * gives an equal request. getAction adds the query string, execute sends the request through
 * HttpHelper and reads the body as text, and parseResponse turns that text into an ApiResult.
 * getCacheKey is built from the same method, URL and params, so one request always gets the same
 * key.
 */
package com.gallarix.server.http;

import com.gallarix.server.Request;
import com.gallarix.server.ResponseInfo;
import com.gallarix.server.data.ApiResult;
import com.gallarix.server.serializers.FormSerializer;
import com.gallarix.server.serializers.Serializer;
import com.gallarix.utils.FileUtils;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Request to an http(s) URL; params are sent in the body serialized by the content type, URL
 * params (and the params of a GET) form-encoded after "?".
 */
public class HttpRequest extends Request {
	public static final String CT_JSON = "application/json";

	/**
	 * POST with a JSON body unless changed; the content type also chooses the serializer in
	 * getSerializedParams.
	 */
	private String httpMethod = "POST";
	private String contentType = CT_JSON;
	// Protected so Kotlin subclasses can assign it as a property; setTimeout returns the request.
	protected int timeout = 30000;
	/**
	 * A request copy gets its own map holding the same headers, so adding headers to it leaves the
	 * source unchanged.
	 */
	private final Map<String, String> headers = new HashMap<>();
	private Object urlParams;

	public HttpRequest(String url) {
		super(url);
	}

	public HttpRequest(HttpRequest src) {
		super(src);
		httpMethod = src.httpMethod;
		contentType = src.contentType;
		timeout = src.timeout;
		headers.putAll(src.headers);
		urlParams = src.urlParams;
	}

	@Override
	public String getAction() {
		// URL params come first; with a GET, the request params are appended with "&", and an
		// empty side leaves out the separator.
		String query = urlParams != null ? Serializer.get(FormSerializer.class).write(urlParams) : "";
		if ("GET".equals(httpMethod) && getParams() != null) {
			String params = Serializer.get(FormSerializer.class).write(getParams());
			// If the form serializer wrote "a=1" and "b=2", a GET gives action?a=1&b=2.
			query = query.isEmpty() ? params : params.isEmpty() ? query : query + "&" + params;
		}
		return query.isEmpty() ? super.getAction() : super.getAction() + "?" + query;
	}

	public HttpRequest addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public HttpRequest setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
		return this;
	}

	public String getContentType() {
		return contentType;
	}

	public HttpRequest setContentType(String contentType) {
		this.contentType = contentType;
		return this;
	}

	public int getTimeout() {
		return timeout;
	}

	public HttpRequest setTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpRequest buildUrlParams(Object... keyValuePairs) {
		urlParams = buildMap(keyValuePairs);
		return this;
	}

	/**
	 * Always true here.
	 */
	public boolean isPublishProgress() {
		return true;
	}

	/**
	 * Params written by the serializer of the content type; null without params.
	 */
	public String getSerializedParams() {
		// The params go through the serializer of contentType, so changing the content type
		// changes the body.
		if (getParams() == null) return null;
		StringWriter writer = new StringWriter();
		Serializer.get(contentType).write(getParams(), writer);
		return writer.toString();
	}

	@Override
	public String getCacheKey() {
		// A GET leaves the params out because getAction already holds them in the query.
		String params = "GET".equals(httpMethod) ? "" : getSerializedParams();
		// The "c" prefix and the hash give a short key; two requests whose strings hash equal
		// share one key.
		return "c" + (httpMethod + " " + getAction() + " " + params).hashCode();
	}

	@Override
	public HttpRequest setTag(Object tag) {
		super.setTag(tag);
		return this;
	}

	@Override
	public HttpRequest setParams(Object params) {
		super.setParams(params);
		return this;
	}

	@Override
	public HttpRequest buildParams(Object... keyValuePairs) {
		super.buildParams(keyValuePairs);
		return this;
	}

	@Override
	public HttpRequest setResultClass(Class<?> resultClass) {
		super.setResultClass(resultClass);
		return this;
	}

	@Override
	public HttpRequest setCache(int cacheMode) {
		super.setCache(cacheMode);
		return this;
	}

	/**
	 * The body is read as a string; a 304 gives null.
	 */
	@Override
	protected ResponseInfo execute() {
		ResponseBody body = null;
		try {
			Response response = HttpHelper.execute(getAction(), httpMethod,
					"GET".equals(httpMethod) ? null : new HttpRequestBody(this), headers, timeout);
			// A 304 gives no ResponseInfo, the same as a failed call.
			if (response.code() == 304) return null;
			body = response.body();
			String data = body != null ? FileUtils.readStream(body.byteStream()) : null;
			return new ResponseInfo(response.code(), data, body != null ? HttpHelper.getContentType(body.contentType()) : null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (body != null) body.close();
		}
	}

	/**
	 * Reads {code, msg, data} with the serializer of the answer's content type; a body that isn't
	 * such an answer gives the HTTP code for an HTTP error, else 102.
	 */
	@Override
	public ApiResult parseResponse(ResponseInfo response) {
		String data = response.getData(String.class);
		// The serializer is picked from the answer's content type, so a form-encoded answer is not
		// read as JSON.
		ApiResult result = data != null ? Serializer.get(response.getContentType()).read(new StringReader(data), ApiResult.class) : null;
		if (result != null) return result;
		int code = response.getCode();
		// If the body cannot be read as a result, a 2xx status becomes ERROR 102, while any other
		// status (404, 500) is kept as the result code.
		return ApiResult.create(code >= 200 && code < 300 ? ApiResult.ERROR : code);
	}

	@Override
	protected HttpRequest copy() {
		return new HttpRequest(this);
	}
}
