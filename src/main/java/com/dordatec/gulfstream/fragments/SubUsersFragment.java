/*
 * Shows one swipe-to-refresh list that combines the access requests created for the current user
 * with the sub-users of the selected object. reload() resets a shared counter and starts both
 * server calls at once. Each call's listener caches its result in a field, rebuilds the whole list
 * from both caches, and bumps the counter. Only the second answer to arrive, success or error,
 * stops the spinner. The requests listener also stores the request count, saves it and broadcasts
 * an update. It then opens a sub-user screen once if the arguments name a request id.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.SubUsersAdapter;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.models.requests.AccessRequests;
import com.dordatec.gulfstream.models.user.SubUsersData;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.util.ArrayList;

public class SubUsersFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srlSubUsers;
    private RecyclerView rvSubUsers;
    private SubUsersAdapter adapter;
    /**
     * Number of the two calls (sub-users, requests) that have answered since the last reload(),
     * from 0 to 2; the value 2 marks the point where both have returned.
     */
    private int loadedCount = 0;
    /**
     * Last successful results, kept across reloads; an error leaves the previous value in place,
     * so updateItems() still shows the older data for that half.
     */
    private SubUsersData subUsers = null;
    private AccessRequests requests = null;

    public SubUsersFragment() {
        super(R.layout.fragment_sub_users);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        srlSubUsers = view.findViewById(R.id.srl_sub_users);
        rvSubUsers = view.findViewById(R.id.rv_sub_users);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srlSubUsers.setOnRefreshListener(this);

        adapter = new SubUsersAdapter(getContext(), new ArrayList<>());

        rvSubUsers.setAdapter(adapter);
        rvSubUsers.addItemDecoration(new DividerDecoration(getContext(), R.color.black_12,
                R.dimen.divider_size, 0, 5));

        // Both listeners are registered before reload() issues the calls that report to them.
        getSubUsersCallListener.register();
        getRequestsCallListener.register();

        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 5 or 6 trigger a full reload of both lists; any other code is only passed
        // to super.
        if (requestCode == 5 || requestCode == 6) {
            reload();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void reload() {
        // Restarts the count for this round. For example, if sub-users answers first the count
        // becomes 1 and the spinner keeps going; when requests answers it becomes 2 and the
        // spinner stops.
        loadedCount = 0;

        AgreementsService.getSubUsers(Settings.INSTANCE.getSelectedObjectId(), getSubUsersCallListener);
        AccessRequestsService.getCreatedForMeRequests(Settings.INSTANCE.getSelectedObjectId(), getRequestsCallListener);
    }

    private AppCallListener getSubUsersCallListener = new AppCallListener(this, false) {

        @Override
        protected void onStart() {
            super.onStart();
            // Both listeners turn the spinner on at start, so it shows while either call is
            // pending.
            srlSubUsers.setRefreshing(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            loadedCount++;
            // May be null; updateItems() skips a null cache.
            subUsers = result.getData(SubUsersData.class);

            updateItems();

            // Only the later of the two answers checks for an empty list and stops the spinner, so
            // the footer is judged against the combined items.
            if (loadedCount == 2) {
                checkIsEmpty();
                srlSubUsers.setRefreshing(false);
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            // An error still counts as an answer, so the spinner stops even when one call fails.
            loadedCount++;

            if (loadedCount == 2) {
                srlSubUsers.setRefreshing(false);
            }
        }
    };

    private void checkIsEmpty() {
        // The footer is shown when the adapter holds no items after updateItems() has passed the
        // latest combined list to it.
        adapter.setFooter(adapter.getItems().isEmpty(), UiConstants.Payload.ALL);
    }

    private AppCallListener getRequestsCallListener = new AppCallListener(this, false) {

        @Override
        protected void onStart() {
            super.onStart();
            srlSubUsers.setRefreshing(true);
        }

        // Runs before onSuccess; getData keeps the parsed value, so onSuccess reads this same
        // prepared list.
        @Override
        protected void onPrepare(ApiResult result) {
            super.onPrepare(result);
            // This local shadows the requests field; the field is set only in onSuccess.
            AccessRequests requests = result.getData(AccessRequests.class);

            if (requests != null) {
                requests.prepare();
            }
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            loadedCount++;

            requests = result.getData(AccessRequests.class);
            // Stores the number of requests, or 0 when none were parsed, then persists it before
            // the broadcast so receivers of this action see the saved count.
            ObjectManager.getInstance().setAccessRequestsForMeCount(requests != null ? requests.size() : 0);

            ObjectManager.save();

            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));

            updateItems();

            if (loadedCount == 2) {
                checkIsEmpty();
                srlSubUsers.setRefreshing(false);
            }

            if (requests != null) {
                // Runs after the list is updated; the check is posted rather than called directly.
                postCheckShowSubUser(requests);
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            loadedCount++;

            if (loadedCount == 2) {
                srlSubUsers.setRefreshing(false);
            }
        }
    };

    /**
     * Builds a new list each time with requests first, then users. For example, 2 requests and 3
     * users give 5 items, with the requests at positions 0 and 1.
     */
    private void updateItems() {
        ArrayList<Object> items = new ArrayList<>();

        if (requests != null) {
            items.addAll(requests);
        }

        if (subUsers != null) {
            items.addAll(subUsers.getUsers());
        }

        adapter.animateTo(items);
    }

    private void postCheckShowSubUser(AccessRequests requests) {
        // The Handler is tied to the looper of the calling thread, so the check runs on a later
        // pass of that loop, after this callback returns.
        new Handler().post(() -> checkShowSubUser(requests));
    }

    private void checkShowSubUser(AccessRequests requests) {
        // The "subUser" argument is read once and then removed, so later reloads do not navigate
        // again; if no request has that id, nothing opens, but the argument is still consumed.
        if (getArguments() == null || !getArguments().containsKey("subUser")) {
            return;
        }

        int id = getArguments().getInt("subUser");
        getArguments().remove("subUser");

        AccessRequest request = null;
        for (AccessRequest r : requests) {
            if (r.getId() == id) {
                request = r;
                break;
            }
        }

        if (request != null) {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_subUsers_to_subUser, SubUserFragment.buildArgs(request));
        }
    }
}
