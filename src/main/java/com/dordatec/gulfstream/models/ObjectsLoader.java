/*
 * Loads the user's agreements and the access requests they created through two service calls, each
 * with its own callback listener, and hands both lists to an OnLoadedListener together. A result
 * can arrive from cache or from the server; only server results mark a kind as topical, and
 * processResult delivers only once both lists are held and their topical flags match. Listeners
 * count in-flight calls, and those counts survive instance-state saving. refreshState resets
 * everything, and onActivityResult resumes loading after the connection-error screen returns.
 */
package com.dordatec.gulfstream.models;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.CacheManager;
import com.gallarix.dialogs.ProgressFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.models.requests.AccessRequests;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObjectsLoader {

    private final Activity activity;
    private final Fragment fragment;

    private final OnLoadedListener onLoadedListener;
    private OnFailureListener failureListener;

    private GetContractsListener getContractsCallListener;
    private GetRequestsListener getRequestsCallListener;

    /**
     * Latest received list of each kind; null means nothing has arrived since the last reset or
     * the last fully fresh delivery, and requestNeededData uses null to decide what to fetch.
     */
    private ArrayList<Agreement> agreements = null;
    private ArrayList<AccessRequest> requests = null;

    /**
     * Incremented in each listener's onStart and decremented in onSuccess or onError, so a
     * positive value means a call of that kind is still running.
     */
    private int agreementsLoaderCount = 0;
    private int requestsLoaderCount = 0;

    /**
     * Set only by a non-cache server result, or by onActivityResult when the error screen returns
     * data; cleared by refreshState.
     */
    private boolean agreementsAreTopical = false;
    private boolean requestsAreTopical = false;
    /**
     * Records that processResult showed the progress dialog, so it is dismissed once, either by a
     * fresh pair or by refreshState.
     */
    private boolean screenLocked = false;
    /**
     * Set by requestNeededData; onActivityResult does nothing until the loader has been activated.
     */
    private boolean activated = false;
    private boolean ignoreCache = false;
    private boolean needCheckTerminates = true;


    /**
     * Binds both listeners to the fragment when one is given, otherwise to the activity, then
     * restores the activated flag and counters under the keys onSaveInstanceState writes. With a
     * null bundle they keep false and 0.
     */
    private ObjectsLoader(final FragmentActivity activity, final Fragment fragment, final Bundle savedInstanceState, final OnLoadedListener listener) {
        this.activity = activity;
        this.fragment = fragment;

        if (fragment != null) {
            getContractsCallListener = new GetContractsListener(fragment);
            getRequestsCallListener = new GetRequestsListener(fragment);
        } else {
            getContractsCallListener = new GetContractsListener(activity);
            getRequestsCallListener = new GetRequestsListener(activity);
        }

        activated = savedInstanceState != null ? savedInstanceState.getBoolean("activated", activated) : activated;
        agreementsLoaderCount = savedInstanceState != null ? savedInstanceState.getInt("agreementCount", agreementsLoaderCount) : agreementsLoaderCount;
        requestsLoaderCount = savedInstanceState != null ? savedInstanceState.getInt("requestCount", requestsLoaderCount) : requestsLoaderCount;

        onLoadedListener = listener;

        getContractsCallListener.register();
        getRequestsCallListener.register();
    }

    public ObjectsLoader(final FragmentActivity activity, final Bundle savedInstanceState, final OnLoadedListener listener) {
        this(activity, null, savedInstanceState, listener);
    }

    public ObjectsLoader(final Fragment fragment, final Bundle savedInstanceState, final OnLoadedListener listener) {
        this(fragment.getActivity(), fragment, savedInstanceState, listener);
    }

    public void setFailureListener(OnFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    public boolean isNeedCheckTerminates() {
        return needCheckTerminates;
    }

    /**
     * Не обязательно использовать. По умолчанию стоит значение true
     */
    public void setNeedCheckTerminates(boolean needCheckTerminates) {
        this.needCheckTerminates = needCheckTerminates;
    }

    public boolean agreementsAreTopical() {
        return agreementsAreTopical;
    }

    public boolean requestsAreTopical() {
        return requestsAreTopical;
    }

    public boolean dataAreTopical() {
        return agreementsAreTopical() && requestsAreTopical();
    }

    public boolean isInProgress() {
        return agreementsLoaderCount > 0 || requestsLoaderCount > 0;
    }

    /**
     * Does nothing once both kinds are topical. Otherwise each kind is started only if its list is
     * still null and no call of that kind is counted as running, so repeated calls start no
     * duplicates; for example, with agreements held from cache and requests null, only the
     * requests call starts.
     */
    public void requestNeededData() {
        activated = true;

        if (!agreementsAreTopical || !requestsAreTopical) {
            if (agreements == null && agreementsLoaderCount == 0) {
                AgreementsService.getAgreements(getContractsCallListener);
            }
            if (requests == null && requestsLoaderCount == 0) {
                AccessRequestsService.getCreatedByMeRequests(getRequestsCallListener);
            }
        }
    }

    /**
     * Unlike the loader counts, the flags and held lists are reset here, so the next
     * requestNeededData fetches both kinds again.
     */
    public void refreshState() {
        agreementsAreTopical = false;
        requestsAreTopical = false;

        getContractsCallListener.cancelLoad();
        getRequestsCallListener.cancelLoad();

        if (screenLocked) {
            ProgressFragment.dismiss(activity);
            screenLocked = false;
        }

        agreements = null;
        requests = null;
    }

    /**
     * Keys must match those read in the constructor.
     */
    public void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean("activated", activated);
        outState.putInt("agreementCount", agreementsLoaderCount);
        outState.putInt("requestCount", requestsLoaderCount);
    }

    /**
     * Acts only when activated, the result is OK and Settings holds a user. Request code 5 reloads
     * both kinds. Request code 6 may carry one list in the "data" extra, tagged by the "method"
     * extra; that kind is marked topical and processed, and requestNeededData then fetches only
     * the other kind, because the processed list is no longer null.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (activated && resultCode == Activity.RESULT_OK) {
            if (Settings.INSTANCE.getUser() == null) {
                return;
            }

            refreshState();

            switch (requestCode) {
                case 5:
                    requestNeededData();
                    break;

                case 6:
                    if (data != null) {
                        final Serializable array = data.getSerializableExtra("data");
                        final Serializable method = data.getSerializableExtra("method");

                        if (method == ConnectionErrorActivity.Method.AGREEMENTS) {
                            agreementsAreTopical = true;
                            processAgreements((ArrayList<Agreement>) array);
                        } else if (method == ConnectionErrorActivity.Method.REQUESTS) {
                            requestsAreTopical = true;
                            processRequests((ArrayList<AccessRequest>) array);
                        }
                    }

                    requestNeededData();
                    break;
            }
        }
    }

    /**
     * When terminate checking is on and both kinds are topical, a true result from GulfStreamUtils
     * drops this list: it is not stored or delivered. Otherwise the list is sorted by the saved
     * order, handed to Agreements, stored and offered to processResult.
     */
    private void processAgreements(final ArrayList<Agreement> agreements) {
        if (!needCheckTerminates || !checkTerminatesIfNeeded(agreements)) {
            Agreements.sortByOrder(agreements, Settings.INSTANCE.getAgreementsOrder());
            Agreements.handleNewAgreements(agreements);
            this.agreements = agreements;
            processResult();
            // Sent after every stored agreements list, even when processResult is still waiting
            // for requests.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
        }
    }

    private boolean checkTerminatesIfNeeded(final ArrayList<Agreement> agreements) {
        return dataAreTopical() && GulfStreamUtils.handleAgreementsAndCheckTerminates(activity, agreements);
    }

    /**
     * A null list leaves requests null, so processResult keeps waiting.
     */
    private void processRequests(final ArrayList<AccessRequest> requests) {
        this.requests = requests;
        AccessRequests.handleNewRequests(requests);
        processResult();
    }

    /**
     * Delivers only a matched pair, so a cached list is never paired with a fresh one. For
     * example, fresh agreements (true) and cached requests (false) wait until fresh requests
     * arrive.
     */
    private void processResult() {
        if (agreements != null && requests != null && agreementsAreTopical == requestsAreTopical) {
            // The dialog is shown only for a cached pair while Agreements.objectsIsEmpty() is
            // true, and it stays up until a fresh pair or refreshState dismisses it.
            if (Agreements.objectsIsEmpty() && !agreementsAreTopical) {
                screenLocked = true;
                ProgressFragment.show(activity);
            }

            if (agreementsAreTopical && screenLocked) {
                ProgressFragment.dismiss(activity);
                screenLocked = false;
            }

            // Removes at most one request per agreement, the index reported by
            // AccessRequests.indexByAgreement. This changes the held list that is passed to the
            // listener.
            for (final Agreement agreement : agreements) {
                final int indexByAgreement = AccessRequests.indexByAgreement(requests, agreement);
                if (indexByAgreement != -1) {
                    requests.remove(indexByAgreement);
                }
            }

            onLoadedListener.onLoaded(agreements, requests);

            // Cached lists are kept, so a later fresh result of one kind waits for the other; a
            // fresh pair is cleared so later results start from null.
            if (agreementsAreTopical && requestsAreTopical) {
                agreements = null;
                requests = null;
            }
        }
    }

    public interface OnLoadedListener {
        void onLoaded(final ArrayList<Agreement> agreements, final ArrayList<AccessRequest> requests);
    }

    public interface OnFailureListener {
        void onFailure();
    }

    /**
     * Handles the requests call: keeps the requests counter, drops cached results when ignoreCache
     * is set, and sets requestsAreTopical only for server results.
     */
    private class GetRequestsListener extends AppCallListener {

        private GetRequestsListener(Fragment fragment) {
            super(fragment);
        }

        private GetRequestsListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected void onStart() {
            super.onStart();
            requestsLoaderCount++;
        }

        @Override
        protected void showError(Request request, ApiResult error) {}

        @Override
        protected void onPrepare(final ApiResult result) {
            super.onPrepare(result);
            // Calls prepare on the parsed requests only when the data is present.
            final AccessRequests accessRequests = result.getData(AccessRequests.class);
            if (accessRequests != null) {
                accessRequests.prepare();
            }
        }

        @Override
        protected void onSuccess(final ApiResult result) {
            super.onSuccess(result);
            // Decremented before the cache check, so an ignored cached result still ends the
            // count.
            requestsLoaderCount--;

            if (result.isFromCache() && ignoreCache) {
                return;
            }

            if (!result.isFromCache()) {
                requestsAreTopical = true;
            }

            processRequests(result.<AccessRequests>getData(AccessRequests.class));
        }

        @Override
        public void onError(final Request request, final ApiResult error) {
            super.onError(request, error);
            requestsLoaderCount--;

            // When retryCall returns true, the failure listener is notified, the agreements call
            // is cancelled and the error screen opens tagged REQUESTS, the value onActivityResult
            // compares the returned "method" extra against.
            if (retryCall(request, error)) {
                if (failureListener != null) {
                    failureListener.onFailure();
                }
                getContractsCallListener.cancelLoad();
                ConnectionErrorActivity.show(getActivity(), null, ConnectionErrorActivity.Method.REQUESTS, error.getMsg());
            }
        }

    }

    /**
     * Mirror of GetRequestsListener for the agreements call, using the agreements counter and
     * flag.
     */
    private class GetContractsListener extends AppCallListener {

        private GetContractsListener(Fragment fragment) {
            super(fragment);
        }

        private GetContractsListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected void onStart() {
            super.onStart();
            agreementsLoaderCount++;
        }

        @Override
        protected void showError(Request request, ApiResult error) {}

        @Override
        protected void onSuccess(final ApiResult result) {
            super.onSuccess(result);
            agreementsLoaderCount--;

            if (result.isFromCache() && ignoreCache) {
                return;
            }

            if (!result.isFromCache()) {
                agreementsAreTopical = true;
            }

            // A null agreements list becomes an empty list, so processAgreements always gets a
            // non-null, separate copy.
            final List<Agreement> items = result.<Agreements>getData(Agreements.class).getAgreements();

            processAgreements(items != null ? new ArrayList<>(items) : new ArrayList<Agreement>());
        }

        @Override
        public void onError(final Request request, final ApiResult error) {
            super.onError(request, error);
            agreementsLoaderCount--;

            if (retryCall(request, error)) {
                if (failureListener != null) {
                    failureListener.onFailure();
                }
                // Cancels the requests call, the counterpart of the cancel in
                // GetRequestsListener.onError.
                getRequestsCallListener.cancelLoad();
                ConnectionErrorActivity.show(getActivity(), null, ConnectionErrorActivity.Method.AGREEMENTS, error.getMsg());
            }
        }
    }

    /**
     * Looks only for the cached agreements response, using the cache key of the request
     * AgreementsService builds; cached requests are not checked.
     */
    public static boolean hasCache() {
        return CacheManager.INSTANCE.containsKey(AgreementsService.buildGetAgreementsRequest().getCacheKey());
    }

}
