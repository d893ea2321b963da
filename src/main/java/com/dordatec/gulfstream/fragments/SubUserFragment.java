package com.dordatec.gulfstream.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.navigation.NavViewKt;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.PermissionsAdapter;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.models.GrayTintsPhotoLoader;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.permissions.PermissionGroups;
import com.dordatec.gulfstream.models.permissions.PermissionGroupsUpdater;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.models.requests.SubUserPermissions;
import com.dordatec.gulfstream.models.requests.UserAcceptResult;
import com.dordatec.gulfstream.models.user.SubUser;
import com.dordatec.gulfstream.models.utils.ActivatedItem;
import com.dordatec.gulfstream.screens.IBackPressed;
import com.dordatec.gulfstream.screens.TabsController;
import com.dordatec.gulfstream.screens.objects.Action;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.ArrayList;
import java.util.List;

public class SubUserFragment extends ToolbarFragment implements IBackPressed, TabsController {
    private ProgressBarEx progressBar = null;
    private ImageViewEx ivPhoto;
    private ImageViewEx ivAvatar;
    private TextView tvUserName;
    private TextView tvLogin;
    private TextView tvObject;
    private TextView tvNumber;
    private RecyclerView rvPermissions;
    private Button btnDelete;
    private Button btnConfirm;

    private PermissionsAdapter adapter;
    private ArrayList<Integer> oldIds = null;
    private ArrayList<Integer> savedIds = new ArrayList<>();
    private GrayTintsPhotoLoader photoLoader;

    private AppCallListener getContractsCallListener = new AppCallListener(this, false) {
        @Override
        public void onStart(Request request) {
            super.onStart(request);
            // Cache mode 8 requests load silently; progress is shown and hidden only for the other
            // modes, keeping show and dismiss paired per request.
            if (!request.hasCacheMode(8)) progressBar.showProgress();
        }

        @Override
        public void onSuccess(Request request, ApiResult response) {
            super.onSuccess(request, response);
            if (!request.hasCacheMode(8)) progressBar.dismissProgress();
            Agreements agreements = response.getData(Agreements.class);
            processAgreements(response.isFromCache(), agreements.getAgreements());
            // Photo reload runs only on network data, so a cached response followed by the fresh
            // one does not reload twice.
            if (!response.isFromCache())
                photoLoader.reloadFromAgreement(Agreements.getItem(agreements.getAgreements(), Settings.INSTANCE.getSelectedObjectId()));
        }

        @Override
        public void onError(Request request, ApiResult response) {
            super.onError(request, response);
            if (!request.hasCacheMode(8)) progressBar.dismissProgress();
            // Connection error screen opens only when retryCall returns true for this failure.
            if (retryCall(request, response))
                ConnectionErrorActivity.show(getActivity(), null, ConnectionErrorActivity.Method.AGREEMENTS, response.getMsg());
        }

        @Override
        protected void showError(Request r, ApiResult response) {}
    };

    private AppCallListener getPermissionsCallListener = new AppCallListener(this, false) {
        @Override
        public void onStart(Request request) {
            super.onStart(request);
            progressBar.showProgress();
        }

        @Override
        public void onSuccess(Request request, ApiResult response) {
            super.onSuccess(request, response);
            // A tag on the request means the sub-user permission format; without one it is the
            // access request group format.
            adapter.animateTo(request.getTag() == null ? response.<PermissionGroups>getData(PermissionGroups.class).getGroups() :
                    response.<SubUserPermissions>getData(SubUserPermissions.class).mapToActivatedItems());
            progressBar.dismissProgress();
            // Access requests have no editable saved state, so no baseline is kept and escape()
            // never prompts for them.
            if (!isSubUser()) return;
            // Snapshot of server-side state taken before restoring saved selections, so restored
            // changes still count as unsaved in escape().
            oldIds = adapter.buildActivated();
            // savedIds can be null when the saved bundle held a null list under "data".
            if (savedIds == null || savedIds.isEmpty()) return;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                ActivatedItem ai = (ActivatedItem) adapter.getItem(i);
                if (savedIds.contains(ai.getId())) {
                    ai.setActive(true);
                    // Adapter positions differ from item indexes, hence the conversion before
                    // notifying.
                    adapter.notifyItemChanged(adapter.toNotifyPosition(i));
                }
            }
        }

        @Override
        protected void onError(ApiResult response) {
            super.onError(response);
            progressBar.dismissProgress();
        }
    };

    private AppCallListener setPermissionsCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult response) {
            super.onSuccess(response);
            NavHostFragment.findNavController(SubUserFragment.this).popBackStack();
        }
    };

    private AppCallListener actionCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult response) {
            super.onSuccess(response);
            NavHostFragment.findNavController(SubUserFragment.this).popBackStack();
            // Only declining an access request lowers the pending count; deleting an existing
            // sub-user does not.
            if (!isSubUser()) {
                ObjectManager.getInstance().decAccessRequestsForMeCount();
                ObjectManager.save();
                // Tells the bottom navigation to refresh its badge after the pending request count
                // drops.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
            }
        }
    };

    private AppCallListener acceptCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult response) {
            super.onSuccess(response);
            // Accepting yields a new id; permissions chosen on screen are then applied to it, and
            // that call's success closes the screen.
            AgreementsService.setPermissionGroups(response.<UserAcceptResult>getData(UserAcceptResult.class).getId(),
                    PermissionGroupsUpdater.create(adapter.getItems()), setPermissionsCallListener);
            ObjectManager.getInstance().decAccessRequestsForMeCount();
            ObjectManager.save();
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
        }
    };

    private View.OnClickListener actionsClickListener = v -> {
        int id = v.getId();
        if (id == R.id.btn_delete) {
            AlertFragment.create().setMessage(R.string.are_you_sure_to_delete_sub_user)
                    .setPositiveText(R.string.yes).setNegativeText(R.string.no)
                    .setPositiveListener((dif, w) -> deleteSubUser())
                    .setNegativeListener((dif, w) -> dif.dismiss()).show(getActivity());
        } else if (id == R.id.btn_confirm) {
            AccessRequestsService.subUserAccept(getRequest().getId(), acceptCallListener);
        }
    };

    public SubUserFragment() {
        super(R.layout.fragment_sub_user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        ivPhoto = view.findViewById(R.id.iv_photo);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvLogin = view.findViewById(R.id.tv_login);
        tvObject = view.findViewById(R.id.tv_object);
        tvNumber = view.findViewById(R.id.tv_number);
        rvPermissions = view.findViewById(R.id.rv_permissions);
        rvPermissions.setNestedScrollingEnabled(false);
        btnDelete = view.findViewById(R.id.btn_delete);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores toggles the user changed before recreation; they are reapplied once permissions
        // reload.
        if (savedInstanceState != null && savedInstanceState.containsKey("data"))
            savedIds = savedInstanceState.getIntegerArrayList("data");
        photoLoader = new GrayTintsPhotoLoader(ivPhoto);
        btnDelete.setOnClickListener(actionsClickListener);
        btnConfirm.setOnClickListener(actionsClickListener);

        // Arguments hold either "subUser" or "request", decided by which buildArgs was used; the
        // other getter returns null.
        GulfStreamUtils.setImage(ivAvatar, (isSubUser() ? getSubUser().getUser() : getRequest().getRequestor()).getThumbnail());
        tvUserName.setText((isSubUser() ? getSubUser().getUser() : getRequest().getRequestor()).getName());
        tvLogin.setText((isSubUser() ? getSubUser().getUser() : getRequest().getRequestor()).getLogin());
        tvObject.setText(ObjectManager.getInstance().getName());
        btnConfirm.setVisibility(isSubUser() ? View.GONE : View.VISIBLE);

        adapter = new PermissionsAdapter(getContext(), new ArrayList<>());
        rvPermissions.setAdapter(adapter);

        // Listeners are registered before the requests start so no callback is missed.
        getContractsCallListener.register();
        actionCallListener.register();
        acceptCallListener.register();
        getPermissionsCallListener.register();
        setPermissionsCallListener.register();
        photoLoader.register(this);

        AgreementsService.getAgreements(getContractsCallListener);
        if (isSubUser())
            AgreementsService.getPermissionGroups(getSubUser().getId(), getPermissionsCallListener);
        else
            AccessRequestsService.getPermissionGroups(getRequest().getId(), getPermissionsCallListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty adapter means permissions never loaded, so nothing is saved and the restored
        // default list stays empty.
        if (adapter != null && !adapter.isEmpty())
            outState.putIntegerArrayList("data", adapter.buildActivated());
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to consume back while the unsaved-changes dialog is shown.
        return !escape(null);
    }

    @Override
    public boolean onTabAction(int itemId) {
        return !escape(itemId);
    }

    @Override
    protected void onNavigationClick() {
        if (escape(null)) super.onNavigationClick();
    }

    /**
     * Returns true when leaving is allowed; false after showing a confirm dialog for unsaved
     * permission edits. resId is the tab to open on confirm, or null for plain back navigation.
     */
    private boolean escape(Integer resId) {
        ArrayList<Integer> activated = adapter.buildActivated();
        if (oldIds != null && !activated.equals(oldIds)) {
            AlertFragment.create().setMessage(R.string.exit_without_permissions_save)
                    .setPositiveText(R.string.yes).setPositiveListener((dialog, which) -> {
                        if (getContext() != null) {
                            GulfStreamUtils.runDeferredNavAction(NavViewKt.findNavView(SubUserFragment.this), resId, R.id.action_more);
                            // Cleared so the deferred navigation does not prompt again when
                            // escape() runs anew.
                            oldIds = null;
                        }
                        dialog.dismiss();
                    })
                    .setNegativeText(R.string.no).setNegativeListener((d, w) -> d.dismiss()).show(getActivity());
            return false;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isSubUser()) inflater.inflate(R.menu.save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if (isSubUser())
                AgreementsService.setPermissionGroups(getSubUser().getId(), PermissionGroupsUpdater.create(adapter.getItems()), setPermissionsCallListener);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 5 reloads agreements, 6 uses the list returned in "data" if present, 7
        // reloads the photo only on RESULT_OK.
        switch (requestCode) {
            case 5:
                AgreementsService.getAgreements(getContractsCallListener);
                break;
            case 6:
                if (data != null)
                    processAgreements(false, (List<Agreement>) data.getSerializableExtra("data"));
                else AgreementsService.getAgreements(getContractsCallListener);
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) photoLoader.reload();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void processAgreements(boolean isCacheResult, List<Agreement> result) {
        // Only fresh data is checked for terminated agreements; when that check handles the result
        // the screen is not updated.
        if (!isCacheResult && GulfStreamUtils.handleAgreementsAndCheckTerminates(getActivity(), result))
            return;

        Agreement current = Agreements.getItem(result, Settings.INSTANCE.getSelectedObjectId());
        if (current == null) return;
        tvObject.setText(current.getShortName());
        tvNumber.setText(current.getNumber());
        // Saves only when the short name changed, avoiding a write on every load.
        if (!TextUtils.equals(ObjectManager.getInstance().getName(), current.getShortName())) {
            ObjectManager.getInstance().setName(current.getShortName());
            ObjectManager.save();
        }
    }

    /**
     * Delete sub user
     */
    private void deleteSubUser() {
        if (isSubUser()) {
            AgreementsService.deleteAgreement(getSubUser().getId(), Action.UNDEFINED, actionCallListener);
        } else {
            AccessRequestsService.subUserDecline(getRequest().getId(), actionCallListener);
        }
    }

    private boolean isSubUser() {
        // Throws if the fragment was created without arguments; buildArgs must be used.
        return getArguments().containsKey("subUser");
    }

    private SubUser getSubUser() {
        return (SubUser) getArguments().getSerializable("subUser");
    }

    private AccessRequest getRequest() {
        return (AccessRequest) getArguments().getSerializable("request");
    }

    public static Bundle buildArgs(SubUser subUser) {
        Bundle args = new Bundle();
        args.putSerializable("subUser", subUser);
        return args;
    }

    public static Bundle buildArgs(AccessRequest request) {
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        return args;
    }
}
