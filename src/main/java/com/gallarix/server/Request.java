/*
 * Runs one request through a fixed pipeline. call() checks cancellation, may answer from the
 * cache, runs the subclass's execute, checks cancellation again, falls back to the cache or an
 * error, parses through parseResponse, and stores successful String bodies. call(listener) starts
 * that same pipeline on a ServiceCallTask; for cache-then-server it runs a CACHE_READ copy first
 * and chains this request after it with ThenCall. Subclasses supply execute, copy and, for server
 * answers, parseResponse, and the setters return the request so it can be configured in one chain.
 */
package com.gallarix.server;

import com.briletec.utils.CacheManager;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.FileUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the legacy requests. call() runs synchronously; call(listener) runs on a task, inside a
 * ServiceLoader when the listener is a CallListener.
 *
 * Cache modes are bit flags: CACHE_STORE writes a successful answer to the cache, CACHE_READ
 * answers from the cache when it holds one, CACHE_OFFLINE answers from the cache when the server
 * can't be reached. With CACHE_READ and other bits, an asynchronous call first delivers the
 * cached answer (as a CACHE_READ copy) and then the one from the server.
 */
public abstract class Request {
	/**
	 * e.g. setCache(CACHE_READ | CACHE_STORE) is 9: the cached answer is delivered first, then the
	 * server's answer is fetched and stored.
	 */
	public static final int CACHE_STORE = 1;
	public static final int CACHE_READ = 8;
	public static final int CACHE_OFFLINE = 16;

	/**
	 * Cached answers are kept for two days.
	 */
	private static final long CACHE_PERIOD = 2L * 24 * 60 * 60 * 1000;

	private final String action;
	private Object tag;
	private Object params;
	private Class<?> resultClass;
	/**
	 * A bit set of the CACHE_ flags; call(listener) may clear its CACHE_READ bit.
	 */
	private int cacheMode;
	private ServiceCallTask task;
	/**
	 * Set only by start for a CallListener; 0 otherwise.
	 */
	private int loaderId;
	/**
	 * volatile so that a cancel from another thread is seen by the thread running call().
	 */
	private volatile boolean cancelled;

	public Request(String action) {
		this.action = action;
	}

	public Request(Request src) {
		// task, loaderId and the cancelled flag are not copied, so a copy starts as a fresh,
		// uncancelled request.
		this.action = src.action;
		this.tag = src.tag;
		this.params = src.params;
		this.resultClass = src.resultClass;
		this.cacheMode = src.cacheMode;
	}

	protected abstract Request copy();

	/**
	 * Null when no answer was received.
	 */
	protected abstract ResponseInfo execute();

	public String getAction() {
		return action;
	}

	public Object getTag() {
		return tag;
	}

	public Request setTag(Object tag) {
		this.tag = tag;
		return this;
	}

	public Object getParams() {
		return params;
	}

	public Request setParams(Object params) {
		this.params = params;
		return this;
	}

	/**
	 * Params from key, value pairs, in the given order.
	 */
	public Request buildParams(Object... keyValuePairs) {
		return setParams(buildMap(keyValuePairs));
	}

	public Request setResultClass(Class<?> resultClass) {
		this.resultClass = resultClass;
		return this;
	}

	public Request setCache(int cacheMode) {
		this.cacheMode = cacheMode;
		return this;
	}

	public boolean hasCacheMode(int mode) {
		// All bits of mode must be set: with cacheMode 9, hasCacheMode(8) is true but
		// hasCacheMode(24) is false.
		return (cacheMode & mode) == mode;
	}

	public String getCacheKey() {
		// Only the action enters the key, so requests with the same action but different params or
		// tags share one cache entry.
		return "c" + getAction().hashCode();
	}

	public ServiceCallTask getTask() {
		return task;
	}

	public void setTask(ServiceCallTask task) {
		this.task = task;
	}

	public void cancel() {
		cancelled = true;
		if (task != null) {
			// The flag is set first, so even if the task stops late, call() returns a cancel
			// result at its next check.
			task.cancel(true);
		}
	}

	/**
	 * The parsed answer; a request that got no answer gives code 100, one that can't be parsed
	 * 102. With a result class a successful answer's data is parsed here, off the main thread.
	 */
	public ApiResult call() {
		if (cancelled) return ApiResult.createCancel();
		// A cached success returns before execute, so the server isn't asked at all.
		if (hasCacheMode(CACHE_READ)) {
			ApiResult cached = readCache();
			if (cached != null) return cached;
		}

		ResponseInfo response = null;
		try {
			response = execute();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		// Checked again after execute, since cancel may have come while it ran; the answer is then
		// dropped and not cached.
		if (cancelled) return ApiResult.createCancel();
		if (response == null) {
			// Example: with CACHE_OFFLINE and a cached file, a failed connection returns the
			// cached answer marked fromCache; without either one, the result is CONNECTION_ERROR.
			ApiResult cached = hasCacheMode(CACHE_OFFLINE) ? readCache() : null;
			return cached != null ? cached : ApiResult.create(ApiResult.CONNECTION_ERROR);
		}

		ApiResult result = parse(response);
		// CACHE_OFFLINE stores too, since its fallback can only read what an earlier success
		// wrote.
		if (result.isSuccess() && (hasCacheMode(CACHE_STORE) || hasCacheMode(CACHE_OFFLINE))) {
			// Only a String body is stored; any other body type gives null, and nothing is cached.
			String data = response.getData(String.class);
			if (data != null) {
				CacheManager.INSTANCE.setString(getCacheKey(), data, CACHE_PERIOD, ".json");
			}
		}
		return result;
	}

	/**
	 * Runs the call in the background and returns its task (the cached answer's task when the
	 * cached answer goes first).
	 */
	public ServiceCallTask call(OnCallListener listener) {
		// A mode of exactly CACHE_READ skips this branch: call() then answers from the cache or,
		// with no cache, from the server, in a single task.
		if (hasCacheMode(CACHE_READ) && cacheMode != CACHE_READ && hasCache()) {
			// The cached answer goes first; the server is asked once it has been delivered.
			Request cached = copy().setCache(CACHE_READ);
			// Cleared on this request so that, when started after the copy, it goes to the server
			// rather than reading the cache again; the change stays on the object.
			cacheMode &= ~CACHE_READ;
			cached.start(new ThenCall(this, listener));
			// The server task doesn't exist yet; it is created only when ThenCall starts this
			// request.
			return cached.task;
		}
		start(listener);
		return task;
	}

	private void start(OnCallListener listener) {
		if (listener instanceof CallListener) {
			// loaderId is set before ServiceLoader.execute, so hashCode already returns it while
			// the loader is set up.
			loaderId = ((CallListener) listener).getLoaderId();
			task = ServiceLoader.execute(this, (CallListener) listener);
		} else {
			task = new ServiceCallTask(this, listener);
			task.executeOnExecutor();
		}
	}

	/**
	 * The loader id of a call made with a CallListener, so a listener keeps one loader.
	 */
	@Override
	public int hashCode() {
		// Without a loader id, the identity hash is used.
		return loaderId != 0 ? loaderId : super.hashCode();
	}

	private ApiResult parse(ResponseInfo response) {
		ApiResult result = null;
		try {
			// If parseResponse throws, result stays null and ERROR is returned; if only the
			// resultClass conversion throws, the parsed result comes back without its object.
			result = parseResponse(response);
			if (result != null && result.isSuccess() && resultClass != null) {
				result.setObject(result.getData(resultClass));
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
		if (result == null) return ApiResult.create(ApiResult.ERROR);
		// Lets listeners tell a cached answer from a fresh one.
		result.setFromCache(response.isFromCache());
		return result;
	}

	/**
	 * Wraps a non-ApiResult answer; requests reading server answers override this.
	 */
	public ApiResult parseResponse(ResponseInfo response) {
		Object data = response.getData(Object.class);
		return data instanceof ApiResult ? (ApiResult) data : ApiResult.fromObject(data);
	}

	private boolean hasCache() {
		File file = CacheManager.INSTANCE.getFile(getCacheKey());
		return file != null && file.exists();
	}

	private ApiResult readCache() {
		if (!hasCache()) return null;
		// The stored text is replayed as a 200 JSON answer and parsed the same way as a server
		// answer, resultClass included.
		ResponseInfo info = new ResponseInfo(200, FileUtils.readFile(CacheManager.INSTANCE.getFile(getCacheKey())), "application/json");
		info.setFromCache(true);
		ApiResult result = parse(info);
		// A cached entry that doesn't parse to success is treated as no cache, so call() goes on
		// to the server or to CONNECTION_ERROR.
		return result.isSuccess() ? result : null;
	}

	protected static Map<String, Object> buildMap(Object... keyValuePairs) {
		Map<String, Object> map = new LinkedHashMap<>();
		// The condition i + 1 < length drops an unpaired last key; e.g. ("id", 5, "q") gives
		// {id=5}. Keys go through String.valueOf, so a null key becomes "null", and a repeated key
		// keeps its first position with the last value.
		for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
			map.put(String.valueOf(keyValuePairs[i]), keyValuePairs[i + 1]);
		}
		return map;
	}

	/**
	 * Hands the cached answer on, then starts the request to the server with the same listener.
	 */
	private static class ThenCall implements OnCallListener {
		private final Request next;
		private final OnCallListener listener;

		ThenCall(Request next, OnCallListener listener) {
			this.next = next;
			this.listener = listener;
		}

		@Override
		public void onStart(Request request) {
			if (listener != null) listener.onStart(request);
		}

		@Override
		public void onPrepare(Request request, ApiResult result) {
			if (listener != null) listener.onPrepare(request, result);
		}

		@Override
		public void onSuccess(Request request, ApiResult result) {
			if (listener != null) listener.onSuccess(request, result);
			// next.start is used, not call, so the cache-first branch isn't entered again; the
			// server is asked whether or not the cached answer succeeded.
			next.start(listener);
		}

		@Override
		public void onError(Request request, ApiResult result) {
			if (listener != null) listener.onError(request, result);
			next.start(listener);
		}

		/**
		 * Progress is not forwarded for the cache read.
		 */
		@Override
		public void onUploadProgress(Request request, float progress) {
		}

		@Override
		public void onDownloadProgress(Request request, float progress) {
		}
	}
}
