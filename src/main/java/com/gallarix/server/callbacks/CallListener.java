/*
 * Ties an API call's result to a fragment or activity through the androidx LoaderManager. The call
 * runs in a ServiceLoader created by onCreateLoader. onLoadFinished destroys that loader and then
 * routes the result to onSuccess or onError, which SimpleCallListener moves to the main thread.
 * register() must be called by each new host instance: it reattaches a loader already running
 * under loaderId and, when asked, cancels it once the host is finished for good. Fragment and
 * activity are exclusive; the fragment, when set, decides both the LoaderManager and the lifecycle
 * that is observed.
 */
package com.gallarix.server.callbacks;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gallarix.server.Request;
import com.gallarix.server.ServiceLoader;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;

/**
 * Listener bound to a fragment or activity: its calls run in a ServiceLoader, so a result that
 * arrives while the host is recreated reaches the listener that the new host registers. The
 * loader id is the code given, else derived from the listener's class.
 */
public abstract class CallListener extends SimpleCallListener implements LoaderManager.LoaderCallbacks<ApiResult> {

	private final Fragment fragment;
	private final FragmentActivity activity;
	private final boolean cancelOnDestroy;
	/**
	 * Identifies the loader within one LoaderManager; two listeners with the same id in the same
	 * host share, and replace, one loader.
	 */
	private final int loaderId;

	public CallListener(Fragment fragment) {
		this(fragment, true, null);
	}

	public CallListener(Fragment fragment, boolean cancelOnDestroy) {
		this(fragment, cancelOnDestroy, null);
	}

	public CallListener(Fragment fragment, Integer code) {
		this(fragment, true, code);
	}

	public CallListener(Fragment fragment, boolean cancelOnDestroy, Integer code) {
		this(fragment, null, cancelOnDestroy, code);
	}

	public CallListener(FragmentActivity activity) {
		this(activity, true, null);
	}

	public CallListener(FragmentActivity activity, boolean cancelOnDestroy) {
		this(activity, cancelOnDestroy, null);
	}

	public CallListener(FragmentActivity activity, Integer code) {
		this(activity, true, code);
	}

	public CallListener(FragmentActivity activity, boolean cancelOnDestroy, Integer code) {
		this(null, activity, cancelOnDestroy, code);
	}

	private CallListener(Fragment fragment, FragmentActivity activity, boolean cancelOnDestroy, Integer code) {
		this.fragment = fragment;
		this.activity = activity;
		this.cancelOnDestroy = cancelOnDestroy;
		// Without a code, every instance of the same concrete class gets the same id, so a
		// recreated host finds the loader its predecessor started; anonymous subclasses differ
		// because their class names differ (for example Outer$1 and Outer$2).
		this.loaderId = code != null ? code : getClass().getName().hashCode();
	}

	public FragmentActivity getActivity() {
		return fragment != null ? fragment.getActivity() : activity;
	}

	public int getLoaderId() {
		return loaderId;
	}

	/**
	 * Null while the fragment is not attached.
	 */
	public LoaderManager getLoaderManager() {
		if (fragment != null) {
			// A detached fragment has no usable LoaderManager, so callers get null and skip the
			// loader step.
			return fragment.isAdded() ? LoaderManager.getInstance(fragment) : null;
		}
		return activity != null ? LoaderManager.getInstance(activity) : null;
	}

	/**
	 * Reconnects a call started by an earlier instance of the host to this listener; with
	 * cancelOnDestroy the call is cancelled when the host is destroyed for good.
	 */
	public void register() {
		LoaderManager manager = getLoaderManager();
		// The getLoader check means register never starts a new call; it only rejoins an existing
		// one.
		if (manager != null && manager.getLoader(loaderId) != null) {
			// With an existing id, initLoader keeps the running loader and swaps in these
			// callbacks instead of creating one; the cast holds because onCreateLoader only ever
			// creates ServiceLoader.
			Loader<ApiResult> loader = manager.initLoader(loaderId, null, this);
			((ServiceLoader) loader).setListener(this);
		}
		// The fragment's lifecycle is preferred, so a fragment removed from a surviving activity
		// still cancels its call.
		LifecycleOwner owner = fragment != null ? fragment : activity;
		if (cancelOnDestroy && owner != null) {
			owner.getLifecycle().addObserver(new LifecycleEventObserver() {
				@Override
				public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
					if (event != Lifecycle.Event.ON_DESTROY) return;
					// Removing the observer keeps this one-shot and lets the destroyed host drop
					// its reference to the listener.
					source.getLifecycle().removeObserver(this);
					FragmentActivity host = getActivity();
					// During a configuration change such as rotation the loader is kept, so the
					// recreated host can reconnect to it by calling register again.
					if (host == null || !host.isChangingConfigurations()) cancelLoad();
				}
			});
		}
	}

	/**
	 * A running call ends with a cancel result (code 101).
	 */
	public void cancelLoad() {
		LoaderManager manager = getLoaderManager();
		// The instanceof test also covers a missing manager or loader, making cancelLoad a no-op
		// when nothing runs.
		Loader<ApiResult> loader = manager != null ? manager.getLoader(loaderId) : null;
		if (loader instanceof ServiceLoader) {
			((ServiceLoader) loader).cancelLoad(true);
		}
	}

	@Override
	public void onError(Request request, ApiResult result) {
		// showError runs on the calling thread before super posts the onError(ApiResult) hook, so
		// the snackbar appears before that hook runs.
		showError(request, result);
		super.onError(request, result);
	}

	protected void showError(Request request, ApiResult result) {
		// A cancel is a result the app asked for, so it shows no message; without an activity
		// there is nothing to show it in.
		if (result.getCode() == ApiResult.CANCEL || getActivity() == null) return;
		// The locally made codes 100 and 102 map to string resources; other codes fall back to the
		// server's msg, and an empty one shows nothing.
		String message = result.getErrorStringRes() > 0 ? getActivity().getString(result.getErrorStringRes()) : result.getMsg();
		if (!TextUtils.isEmpty(message)) UiHelper.showSnackbar(getActivity(), message);
	}

	@NonNull
	@Override
	public Loader<ApiResult> onCreateLoader(int id, Bundle args) {
		// The loader is bound to the host activity, so this must only run while getActivity() is
		// non-null.
		return new ServiceLoader(getActivity());
	}

	/**
	 * Each result is delivered once: the loader is dropped before the result is handed on, so a
	 * later start of the host does not deliver it again and a retry gets a new loader.
	 */
	@Override
	public void onLoadFinished(@NonNull Loader<ApiResult> loader, ApiResult data) {
		// The request is read before destroyLoader, while the loader still holds it.
		Request request = ((ServiceLoader) loader).getRequest();
		LoaderManager manager = getLoaderManager();
		if (manager != null) manager.destroyLoader(loader.getId());
		if (data.isSuccess()) {
			onSuccess(request, data);
		} else {
			onError(request, data);
		}
	}

	@Override
	public void onLoaderReset(@NonNull Loader<ApiResult> loader) {
	}
}
