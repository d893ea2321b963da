package com.gallarix.server;

import android.os.AsyncTask;

import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;

public class ServiceCallTask extends AsyncTask<Void, Float, ApiResult> {
	private final Request request;
	private OnCallListener listener;

	/**
	 * @param request Request to be executed.
	 * @param callback Callback listener for the call.
	 */
	public ServiceCallTask(Request request, OnCallListener callback) {
		this.request = request;
		this.listener = callback;
	}

	public void setListener(OnCallListener callListener) {
		this.listener = callListener;
	}

	protected void onPreExecute() {
		if (this.listener != null) {
			this.listener.onStart(this.request);
		}
	}

	protected ApiResult doInBackground(Void... params) {
		ApiResult result = this.request.call();
		OnCallListener callListener = this.listener;
		// Runs on the background thread, and only for a successful, uncancelled result, so the
		// listener can prepare data before onPostExecute.
		if (callListener != null && result.isSuccess() && !isCancelled()) {
			callListener.onPrepare(this.request, result);
		}
		return result;
	}

	protected void onPostExecute(ApiResult result) {
		if (this.listener != null) {
			if (result.isSuccess()) {
				this.listener.onSuccess(this.request, result);
			} else {
				this.listener.onError(this.request, result);
			}
		}
	}

	protected void onProgressUpdate(Float... progress) {
		super.onProgressUpdate(progress);
		if (this.listener != null && progress != null && progress.length >= 2) {
			// A download value of exactly 0 means upload progress, so a real download progress of
			// 0 is reported as upload.
			if (progress[1] == 0.0F) {
				this.listener.onUploadProgress(this.request, progress[0]);
			} else {
				this.listener.onDownloadProgress(this.request, progress[1]);
			}
		}
	}

	/**
	 * Starts the task on the thread pool; if it cannot be started, the listener
	 * is notified with an error result instead.
	 */
	public void executeOnExecutor() {
		// If the executor rejects the task, the callbacks are invoked directly on the calling
		// thread with error code 102, so the listener still sees a start and an end.
		try {
			this.executeOnExecutor(THREAD_POOL_EXECUTOR, new Void[0]);
		} catch (Exception e) {
			e.printStackTrace();
			onPreExecute();
			onPostExecute(ApiResult.create(ApiResult.ERROR));
		}
	}

	/**
	 * A download progress of zero reports upload progress.
	 */
	public void setProgress(float uploadProgress, float downloadProgress) {
		if (this.listener != null) {
			this.publishProgress(uploadProgress, downloadProgress);
		}
	}

	/**
	 * @param request Request to be executed.
	 * @param callback Callback listener for the call.
	 * @return the started task
	 */
	public static ServiceCallTask execute(Request request, OnCallListener callback) {
		ServiceCallTask task = new ServiceCallTask(request, callback);
		task.executeOnExecutor();
		return task;
	}
}
