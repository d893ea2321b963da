/*
 * Shows the list of authorized persons for the selected object, loaded through AuthPersonsService
 * into AuthPersonsAdapter and reloaded on pull-to-refresh. The settings menu item switches the
 * list into a drag-and-drop reorder mode, which lasts while that item is hidden and the list has
 * items. The done item appears only while the order differs, and it sends the new positions
 * through changeOrder; if that fails, a dialog offers a retry or a restore of the stored order.
 * Adding a person first saves any unsaved reorder, then navigates with request code 18. An OK
 * result for code 18 or 19 triggers a reload. Back and toolbar navigation leave reorder mode
 * before they close the screen.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.navigation.NavViewKt;
import com.gallarix.decorations.EmptyDecoration;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.AuthPersonsAdapter;
import com.dordatec.gulfstream.adapters.holders.AuthPersonHolder;
import com.dordatec.gulfstream.controls.BlocksTouchHelper;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.authpersons.AuthPerson;
import com.dordatec.gulfstream.models.authpersons.AuthPersons;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.screens.IBackPressed;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.util.ArrayList;
import java.util.Collections;

public class AuthPersonsFragment extends ToolbarFragment implements View.OnClickListener, AuthPersonHolder.DragAndDrop, IBackPressed {
    private SwipeRefreshLayout srlItems;
    private RecyclerView rvItems;
    private Button btnAdd;

    private ItemTouchHelper touchHelper = null;
    private AuthPersonsAdapter adapter;
    private MenuItem settingsItem = null;
    private MenuItem applyItem = null;

    /**
     * Shared non-null marker that the code hands to the adapter's setHeader and setFooter, where
     * null is passed instead to drop the header or footer.
     */
    private Object pixel = new Object();

    private AppCallListener getPersonsListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            srlItems.setRefreshing(true);
        }

        @Override
        protected void onPrepare(ApiResult result) {
            super.onPrepare(result);
            // Sorts the loaded AuthPersons payload in place through its own sort().
            result.getData(AuthPersons.class).sort();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlItems.setRefreshing(false);
            // The adapter is attached only when the first response arrives, whether success or
            // error, so checkButtonAddVisibility, which requires an attached adapter, keeps the
            // add button hidden until loading ends.
            if (rvItems.getAdapter() == null) {
                rvItems.setAdapter(adapter);
            }
            AuthPersons authPersons = result.getData(AuthPersons.class);
            // Showing the settings item after a reload also ends any reorder mode, because
            // isDragAndDropMode needs it hidden.
            setSettingsItemVisibility(!authPersons.isEmpty());
            adapter.animateTo(authPersons);
            // The header exists only when the list has items.
            adapter.setHeader(adapter.getItems().isEmpty()?null:pixel);
            updateFooter();
            checkButtonAddVisibility();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlItems.setRefreshing(false);
            if (rvItems.getAdapter() == null) {
                rvItems.setAdapter(adapter);
            }
            updateFooter();
            checkButtonAddVisibility();
        }
    };

    /**
     * The request tag tells two senders apart: null comes from the done item (a plain save), and a
     * fresh Object comes from onAddClick (a save before adding).
     */
    private AppCallListener changeOrderListener = new AppCallListener(this) {
        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            // A plain save leaves reorder mode and rebinds the rows for viewing.
            if (request.getTag() == null) {
                setSettingsItemVisibility(true);
                updateFooter();
                updateItems(UiConstants.Payload.TO_VIEW);
            }
            AuthPerson authPerson;
            // Renumbers positions from 1 in the current adapter order, so that items shown as B, A
            // become B=1 and A=2. That saved order becomes what backToOriginalOrder restores
            // later.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                authPerson = (AuthPerson) adapter.getItem(i);
                authPerson.setPosition(i + 1);
            }
            updateItems(UiConstants.Payload.POSITIONS);
            // A tagged save resumes the add flow by calling onAddClick again, which navigates once
            // the adapter no longer reports a changed order.
            if (request.getTag() != null) {
                onAddClick();
            }
        }

        @Override
        public void onError(Request request, ApiResult result) {
            super.onError(request, result);
            // Without an attached activity no dialog can be shown.
            if (getActivity() == null) {
                return;
            }
            // The retry resends the current positions with the same tag, so a save started by the
            // add flow still continues to adding after a successful retry.
            AlertFragment.create()
                    .setMessage(R.string.change_order_error)
                    .setPositiveText(R.string.try_again)
                    .setPositiveListener((dialog, which) -> AuthPersonsService.changeOrder(Settings.INSTANCE.getSelectedObjectId(), adapter.buildPositions(), request.getTag(), changeOrderListener))
                    .setNegativeText(R.string.cancel_reorder)
                    .setNegativeListener((dialog, which) -> backToOriginalOrder())
                    .show(getActivity());
        }
    };

    public AuthPersonsFragment() {
        super(R.layout.fragment_auth_persons);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        srlItems = root.findViewById(R.id.srl_items);
        rvItems = root.findViewById(R.id.rv_items);
        btnAdd = root.findViewById(R.id.btn_add);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts empty. Its last argument routes the adapter's own add callback to
        // onAddClick.
        adapter = new AuthPersonsAdapter(getContext(), new ArrayList<>(), this, v -> onAddClick());

        rvItems.addItemDecoration(new DividerDecoration(getContext(), R.color.black_12, R.dimen.divider_size, 0, 5).addException(0));
        rvItems.addItemDecoration(new EmptyDecoration(getContext(), R.layout.item_empty_simple));

        srlItems.setOnRefreshListener(this::loadData);

        // After each drag move, the done item's visibility is recomputed so that it appears as
        // soon as the order differs.
        touchHelper = new ItemTouchHelper(new BlocksTouchHelper(adapter) {
            @Override
            public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos,
                                @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
                updateApplyVisibility();
            }
        });
        touchHelper.attachToRecyclerView(rvItems);

        btnAdd.setOnClickListener(this);

        // Both listeners are registered before the first loadData so that the response is
        // delivered.
        getPersonsListener.register();
        changeOrderListener.register();
        loadData();
    }

    @Override
    protected void onNavigationClick() {
        // Back handling runs first, so the toolbar arrow only exits reorder mode when that mode is
        // active.
        if (!onBackPressed()) {
            super.onNavigationClick();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false outside reorder mode lets the caller handle back normally.
        if (!isDragAndDropMode()) {
            return false;
        }
        // An unsaved reorder is reverted. Otherwise the screen simply leaves edit mode.
        if (adapter.orderWasChanged()) {
            backToOriginalOrder();
        } else {
            setSettingsItemVisibility(true);
            updateFooter();
            updateItems(UiConstants.Payload.TO_VIEW);
        }
        return true;
    }

    @Override
    public boolean isDragAndDropMode() {
        // Reorder mode is inferred from state: items exist and the settings item exists but is
        // hidden.
        return adapter != null && !adapter.getItems().isEmpty() && settingsItem != null && !settingsItem.isVisible();
    }

    @Override
    public void onDrag(AuthPersonHolder holder) {
        touchHelper.startDrag(holder);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Without either operation the menu is not inflated, so settingsItem stays null,
        // setSettingsItemVisibility does nothing and isDragAndDropMode is false.
        if (ObjectManager.getActualPanel().supportAtLeastOne(OperationType.CHANGE_SECURE_OBJECT_CONTACTS, OperationType.REORDER_SECURE_OBJECT_CONTACTS)) {
            inflater.inflate(R.menu.settings, menu);
            inflater.inflate(R.menu.done, menu);

            settingsItem = menu.findItem(R.id.action_settings);
            applyItem = menu.findItem(R.id.action_done);

            // Both items start hidden until a load with items reveals the settings item.
            settingsItem.setVisible(false);
            applyItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Hiding the settings item is what enters reorder mode. The rows then rebind with
                // the TO_EDIT payload.
                setSettingsItemVisibility(false);
                updateItems(UiConstants.Payload.TO_EDIT);
                updateFooter();
                return true;
            case R.id.action_done:
                // A request is sent only when the order differs, and its null tag marks it as a
                // plain save.
                if (adapter.orderWasChanged()) {
                    AuthPersonsService.changeOrder(Settings.INSTANCE.getSelectedObjectId(), adapter.buildPositions(), null, changeOrderListener);
                } else {
                    updateApplyVisibility();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Either request code causes a reload of the list.
            case 18:
            case 19:
                loadData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only btnAdd uses this listener. It passes -1 where onAddClick passes
        // adapter.getMaxIndex().
        NavViewKt.navigateForResult(NavHostFragment.findNavController(this), AuthPersonsFragmentDirections.Companion.actionAuthPersonsToAuthPerson(-1, null), 18, null, null);
    }

    /**
     * Sorts a copy of the items ascending by stored position, so positions shown as 3, 1, 2 return
     * to 1, 2, 3, then leaves reorder mode.
     */
    private void backToOriginalOrder() {
        ArrayList<AuthPerson> authPersons = new ArrayList<>(adapter.getItems());
        Collections.sort(authPersons, (o1, o2) -> o1.getPosition() - o2.getPosition());
        adapter.animateTo(authPersons);
        setSettingsItemVisibility(true);
        updateFooter();
        updateItems(UiConstants.Payload.TO_VIEW);
    }

    private void setSettingsItemVisibility(boolean visible) {
        // The item is null when the panel lacks both operations and the menu was never inflated.
        if (settingsItem == null) {
            return;
        }
        settingsItem.setVisible(visible);
        updateApplyVisibility();
    }

    private void updateApplyVisibility() {
        // Done is visible only in reorder mode with a changed order.
        applyItem.setVisible(!settingsItem.isVisible() && adapter.orderWasChanged());
    }

    private void updateItems(UiConstants.Payload payload) {
        // Rebinds every item with a payload, starting at the adapter position that
        // toNotifyPosition maps index 0 to.
        adapter.notifyItemRangeChanged(adapter.toNotifyPosition(0), adapter.getItems().size(), payload);
    }

    private void updateFooter() {
        // The footer needs items, reorder mode and support for changing contacts.
        adapter.setFooter(!adapter.getItems().isEmpty() && isDragAndDropMode() && ObjectManager.getActualPanel().support(OperationType.CHANGE_SECURE_OBJECT_CONTACTS) ? pixel : null);
    }

    private void loadData() {
        AuthPersonsService.getItems(Settings.INSTANCE.getSelectedObjectId(), getPersonsListener);
    }

    private void checkButtonAddVisibility() {
        // Shown only after the first response, with an empty list and support for changing
        // contacts.
        btnAdd.setVisibility(rvItems.getAdapter() != null && adapter.getItems().isEmpty() && ObjectManager.getActualPanel().support(OperationType.CHANGE_SECURE_OBJECT_CONTACTS) ? View.VISIBLE : View.GONE);
    }

    private void onAddClick() {
        // An unsaved reorder is saved first with a non-null tag, and changeOrderListener calls
        // this method again on success.
        if (adapter.orderWasChanged()) {
            AuthPersonsService.changeOrder(Settings.INSTANCE.getSelectedObjectId(), adapter.buildPositions(), new Object(), changeOrderListener);
        } else {
            NavViewKt.navigateForResult(NavHostFragment.findNavController(this), AuthPersonsFragmentDirections.Companion.actionAuthPersonsToAuthPerson(adapter.getMaxIndex(), null), 18, null, null);
        }
    }
}
