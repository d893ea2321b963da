/*
 * Keeps one lazily built OkHttpClient and runs blocking calls through copies of it that carry
 * per-request timeouts. Before each call, resolveUrl can redirect test hosts to another server.
 */
package com.gallarix.server.http;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the legacy requests through one shared OkHttp client.
 *
 * The system property gulfstream.server (e.g. http://127.0.0.1:8080) points every URL whose host
 * ends with ".example" at that server; without it URLs are used as they are.
 */
public final class HttpHelper {

	public static final String SERVER_PROPERTY = "gulfstream.server";

	/**
	 * Built once on first use by init or client(); both are synchronized so two threads cannot
	 * each create one.
	 */
	private static OkHttpClient client;

	private HttpHelper() {
	}

	/**
	 * The context is not used; init only creates the client early.
	 */
	public static synchronized void init(Context context) {
		if (client == null) {
			client = new OkHttpClient.Builder().build();
		}
	}

	private static synchronized OkHttpClient client() {
		if (client == null) {
			client = new OkHttpClient.Builder().build();
		}
		return client;
	}

	/**
	 * Runs the request on the calling thread; timeout (ms) is used for connect, read and write.
	 */
	public static Response execute(String url, String method, RequestBody body, Map<String, String> headers, int timeout) throws IOException {
		// newBuilder shares the base client's connection pool and dispatcher, so a per-call
		// timeout does not cost a new pool.
		OkHttpClient httpClient = client().newBuilder()
				.connectTimeout(timeout, TimeUnit.MILLISECONDS)
				.readTimeout(timeout, TimeUnit.MILLISECONDS)
				.writeTimeout(timeout, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(resolveUrl(url))
				.headers(Headers.of(headers))
				.method(method, body)
				.build();
		return httpClient.newCall(request).execute();
	}

	/**
	 * "type/subtype" without parameters, or null.
	 */
	public static String getContentType(MediaType contentType) {
		return contentType != null ? contentType.type() + "/" + contentType.subtype() : null;
	}

	public static String resolveUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		// An unset or empty property leaves every URL unchanged.
		if (server == null || server.isEmpty()) return url;
		HttpUrl source = HttpUrl.parse(url);
		HttpUrl target = HttpUrl.parse(server);
		// A URL either side of which cannot be parsed, or whose host lacks the ".example" suffix,
		// is returned unchanged.
		if (source == null || target == null || !source.host().endsWith(".example")) return url;
		// Only scheme, host and port are taken from the server; path, query and fragment stay, so
		// a path under a matched host keeps its path and query on the target server.
		return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
	}
}
