/*
 * Runs a Request as a ServiceCallTask inside a LoaderManager loader and keeps the last ApiResult,
 * so onStartLoading sends it again at once. isStarted is set when loading starts and cleared by
 * deliverResult, by a cancelled task, or by a cancel while the listener's activity is finishing.
 * The static execute keys loaders by the request's hashCode and reuses one that is already started
 * rather than starting a second call.
 */
package com.gallarix.server;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;

public class ServiceLoader extends Loader<ApiResult> {
	private ApiResult data;
	private CallListener listener;
	private Request request;
	private ServiceCallTask callTask;
	private boolean isStarted;

	public ServiceLoader(Activity activity) {
		super(activity);
		data = null;
		listener = null;
		isStarted = false;
	}

	public boolean isStarted() {
		return this.isStarted;
	}

	public Request getRequest() {
		return this.request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	public ApiResult getData() {
		return this.data;
	}

	public void setListener(CallListener callListener) {
		this.listener = callListener;
		if (this.callTask != null) {
			this.callTask.setListener(callListener);
		}
	}

	public ServiceCallTask getCallTask() {
		return this.callTask;
	}

	protected void onStartLoading() {
		super.onStartLoading();
		this.isStarted = true;
		if (this.data != null) {
			deliverResult(this.data);
		}
	}

	protected boolean onCancelLoad() {
		// Clears isStarted only when the listener's activity is finishing; a listener must be set
		// before any cancel.
		this.isStarted = isStarted && !this.listener.getActivity().isFinishing();
		return super.onCancelLoad();
	}

	/**
	 * cancelLoad stops a running task first, which also delivers a cancel result. The new LoadTask
	 * takes the current request and listener, so setRequest and setListener must be called before
	 * this.
	 */
	public void forceLoad() {
		super.forceLoad();
		cancelLoad(true);
		this.callTask = new LoadTask();
		this.callTask.executeOnExecutor();
	}

	public void deliverResult(ApiResult data) {
		this.data = data;
		this.isStarted = false;
		super.deliverResult(data);
	}

	/**
	 * Only a task in RUNNING state is cancelled. A cancel result is delivered first, so observers
	 * get a result even though the task's onPostExecute will not run.
	 */
	public boolean cancelLoad(boolean mayInterruptIfRunning) {
		if (this.callTask == null || this.callTask.getStatus() != AsyncTask.Status.RUNNING) {
			return false;
		}
		deliverResult(ApiResult.createCancel());
		return this.callTask.cancel(mayInterruptIfRunning);
	}

	protected void onReset() {
		super.onReset();
		cancelLoad(true);
	}

	public static ServiceCallTask execute(Request request, CallListener callback){
		LoaderManager manager = callback.getLoaderManager();
		if (manager == null) {
			return null;
		}
		int id = request.hashCode();
		Loader loader = manager.getLoader(id);
		ServiceLoader serviceLoader;
		// A missing loader, or one not started, is initialised, given the request and listener,
		// and reloaded. A started one is reused, and its current task is returned.
		if (loader == null || !loader.isStarted()) {
			serviceLoader = (ServiceLoader) manager.initLoader(id, null, callback);
			serviceLoader.setRequest(request);
			serviceLoader.setListener(callback);
			serviceLoader.forceLoad();
		} else {
			serviceLoader = (ServiceLoader) loader;
		}
		return serviceLoader.getCallTask();
	}

	private class LoadTask extends ServiceCallTask {
		public LoadTask() {
			super(ServiceLoader.this.request, ServiceLoader.this.listener);
		}

		/**
		 * Sends the result to the loader instead of the listener's onSuccess or onError.
		 */
		protected void onPostExecute(ApiResult data) {
			ServiceLoader.this.deliverResult(data);
		}

		protected void onCancelled() {
			super.onCancelled();
			ServiceLoader.this.isStarted = false;
		}
	}
}
