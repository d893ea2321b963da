/*
 * Routes each request callback to a one-argument hook that subclasses override.
 */
package com.gallarix.server.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;

/**
 * Listener with empty hooks; start, success and error reach the one-argument hooks on the main
 * thread, prepare stays on the calling (background) thread.
 */
public class SimpleCallListener implements OnCallListener {

	/**
	 * Created once when the class loads; it posts onto the main looper.
	 */
	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	@Override
	public void onStart(Request request) {
		// this::onStart is the no-argument hook, so the Request is dropped here.
		runOnMain(this::onStart);
	}

	@Override
	public void onPrepare(Request request, ApiResult result) {
		onPrepare(result);
	}

	@Override
	public void onSuccess(Request request, ApiResult result) {
		runOnMain(() -> onSuccess(result));
	}

	@Override
	public void onError(Request request, ApiResult result) {
		runOnMain(() -> onError(result));
	}

	@Override
	public void onUploadProgress(Request request, float progress) {
	}

	@Override
	public void onDownloadProgress(Request request, float progress) {
	}

	protected void onStart() {
	}

	protected void onPrepare(ApiResult result) {
	}

	protected void onSuccess(ApiResult result) {
	}

	protected void onError(ApiResult result) {
	}

	private static void runOnMain(Runnable runnable) {
		// On the main thread the hook runs at once, keeping the order of calls; from a background
		// thread it is posted and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			MAIN_HANDLER.post(runnable);
		}
	}
}
