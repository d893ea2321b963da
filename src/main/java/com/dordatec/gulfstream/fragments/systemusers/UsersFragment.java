/*
 * Lists the current panel's system users in a swipe-to-refresh RecyclerView and opens the add and
 * edit screens when the matching broadcasts arrive. Loading happens in two steps: the restrictions
 * are fetched first, and their success handler then fetches the users. The users are sorted by
 * index before the adapter animates to them. Users and restrictions are kept in fields, saved to
 * and restored from the instance state, and passed to the child screens in their argument bundles.
 * Results under request codes 25 and 26 patch the adapter in place and refresh the footer.
 */
package com.dordatec.gulfstream.fragments.systemusers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.navigation.NavViewKt;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.UsersAdapter;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.fragments.ToolbarFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.panel.TransmitterRestrictions;
import com.dordatec.gulfstream.models.systemusers.SystemUser;
import com.dordatec.gulfstream.models.systemusers.SystemUsers;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.serverlegacy.TransmitterUsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UsersFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srlItems;
    private RecyclerView rvItems;
    private UsersAdapter adapter;
    /**
     * Null means not loaded yet; onActivityCreated, onRefresh and updateFooter use that to decide
     * what to fetch or show.
     */
    private ArrayList<SystemUser> users = null;
    private TransmitterRestrictions restrictions = null;

    public UsersFragment() {
        super(R.layout.fragment_users);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once, and the listeners' onStart sets it again.
        srlItems.setRefreshing(false);
        // Without restrictions the full two-step load runs; otherwise only the users are fetched.
        if (restrictions == null) {
            reloadRestrictions();
        } else {
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View r = super.onCreateView(inflater, container, savedInstanceState);

        srlItems = r.findViewById(R.id.srl_items);
        rvItems = r.findViewById(R.id.rv_items);

        return r;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srlItems.setOnRefreshListener(this);

        adapter = new UsersAdapter(getContext(), new ArrayList<SystemUser>());
        rvItems.setAdapter(adapter);

        DividerDecoration dd = new DividerDecoration(getContext(), R.color.black_12, R.dimen.divider_size, 0, 1);
        rvItems.addItemDecoration(dd);

        // Both listeners are registered before any of the requests below can use them.
        getUsersCallListener.register();
        getRestrictions.register();

        // After recreation the saved fields let the screen skip requests. With both fields saved
        // it just shows the users, and with only the restrictions saved it fetches the users.
        if (savedInstanceState != null) {
            users = (ArrayList<SystemUser>) savedInstanceState.getSerializable("model");
            restrictions = (TransmitterRestrictions) savedInstanceState.getSerializable("restrictions");
        }

        if (restrictions == null) {
            reloadRestrictions();
        } else if (users == null) {
            reload();
        } else {
            adapter.animateTo(users);
        }

        // This can run before any load finishes, and then, with data missing, it sets the footer
        // to null.
        updateFooter();

        ContextUtils.registerReceiver(this, addNewBroadcastReceiver, "com.dordatec.gulfstream.ACTION_ADD_NEW");
        ContextUtils.registerReceiver(this, editBroadcastReceiver, "com.dordatec.gulfstream.ACTION_EDIT");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", users);
        outState.putSerializable("restrictions", restrictions);
    }

    private BroadcastReceiver editBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", intent.getSerializableExtra("model"));
            // Restrictions go along because UserFragment builds its editor patterns and error
            // texts from them.
            bundle.putSerializable("restrictions", restrictions);

            int itemId = NavHostFragment.findNavController(UsersFragment.this).getCurrentDestination().getId();
            // Navigates only while this list is the current destination, so a broadcast that
            // arrives while a child screen is open does not push another one.
            if (itemId == R.id.usersFragment){
                // 26: edit user request
                NavViewKt.navigateForResult(NavHostFragment.findNavController(UsersFragment.this), R.id.action_users_to_user, 26, bundle, null, null);
            }
        }
    };

    private BroadcastReceiver addNewBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Adding needs the restrictions, because AddUserFragment reads its name and code
            // limits from this bundle entry.
            if (restrictions == null)
                return;

            Bundle bundle = new Bundle();
            bundle.putSerializable("restrictions", restrictions);

            int itemId = NavHostFragment.findNavController(UsersFragment.this).getCurrentDestination().getId();
            if (itemId == R.id.usersFragment){
                // 25: add user request
                NavViewKt.navigateForResult(NavHostFragment.findNavController(UsersFragment.this) ,R.id.action_users_to_addUser, 25, bundle, null, null);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 25 (add), a returned user is inserted by index; without one, the list is
        // reloaded from the server.
        if (requestCode == 25) {
            if (resultCode == Activity.RESULT_OK) {
                SystemUser user = (SystemUser) data.getSerializableExtra("model");

                if (user != null) {
                    adapter.addByIndex(user);
                } else {
                    // reload only starts a request, so the lines below still see the current
                    // adapter items until the users listener replaces them.
                    reload();
                }

                users = adapter.getItems();
                // Every row, not just the changed one, is rebound with the NUMBER payload.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), UiConstants.Payload.NUMBER);
                updateFooter();
            }
        }

        if (requestCode == 26) {
            if (resultCode == Activity.RESULT_OK) {

                // An "id" extra means UserFragment deleted the user; otherwise the returned
                // "model" is the edited or unchanged user.
                if (data.hasExtra("id")) {
                    int id = data.getIntExtra("id", -1);
                    adapter.removeById(id);
                } else {
                    SystemUser user = (SystemUser) data.getSerializableExtra("model");
                    adapter.changeItem(user);
                }

                users = adapter.getItems();
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), UiConstants.Payload.NUMBER);
                updateFooter();
            }
        }
    }

    private void updateFooter() {
        if (restrictions != null && users != null) {
            // The footer flag is true while the count is below the maximum; for example, with a
            // maximum of 8 it is true for 7 users and false for 8.
            adapter.setFooter(adapter.getItems().size() < restrictions.getMaxUserCount());
        } else {
            adapter.setFooter(null);
        }
    }

    private void reloadRestrictions() {
        TransmitterUsersService.getRestrictions(ObjectManager.getActualPanel().getId(), getRestrictions);
    }

    private AppCallListener getRestrictions = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            srlItems.setRefreshing(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlItems.setRefreshing(false);
            // Restrictions are stored before reload so the footer and later add requests can use
            // them. On error they stay null, so the next refresh requests them again.
            restrictions = result.getData(TransmitterRestrictions.class);
            updateFooter();
            reload();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlItems.setRefreshing(false);
        }
    };

    private void reload() {
        TransmitterUsersService.getSystemUsers(ObjectManager.getActualPanel().getId(), false, getUsersCallListener);
    }

    private AppCallListener getUsersCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            srlItems.setRefreshing(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlItems.setRefreshing(false);
            // The result is sorted in place by ascending index before the adapter sees it; for
            // example, indices 3, 1, 2 become 1, 2, 3.
            users = result.getData(SystemUsers.class);

            Collections.sort(users, new Comparator<SystemUser>() {
                @Override
                public int compare(SystemUser o1, SystemUser o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });

            adapter.animateTo(users);
            // The scroll to the top is posted to the view's queue, so it runs after this callback
            // has handed the new list to the adapter.
            rvItems.post(new Runnable() {
                @Override
                public void run() {
                    rvItems.scrollToPosition(0);
                }
            });
            updateFooter();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlItems.setRefreshing(false);
        }
    };
}
