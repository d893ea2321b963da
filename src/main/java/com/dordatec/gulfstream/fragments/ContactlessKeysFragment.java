/*
 * Shows the contactless keys of the selected panel as a pull-to-refresh list that starts from the
 * rows held in KeysStore and is refreshed through TransmitterService.getContactlessKeys, whose
 * results land in getKeysCallListener. The stateHandler reacts to a key-state operation by
 * rebinding the row whose id equals the panel's target id, and on success or error requests the
 * list again. Both listeners use the adapter, views and empty decoration, so they depend on
 * onCreateView and onActivityCreated having run. A broadcast receiver, live only between onResume
 * and onPause, opens the tag order screen.
 */
package com.dordatec.gulfstream.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallarix.decorations.EmptyDecoration;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ContactlessKeysAdapter;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.devices.ContactlessKey;
import com.dordatec.gulfstream.models.devices.ContactlessKeys;
import com.dordatec.gulfstream.models.devices.DeviceType;
import com.dordatec.gulfstream.models.devices.KeysStateHandler;
import com.dordatec.gulfstream.models.devices.KeysStore;
import com.dordatec.gulfstream.models.devices.TagFooterConfig;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.util.ArrayList;

public class ContactlessKeysFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener {

    public ContactlessKeysFragment() {
        super(R.layout.fragment_contactless_keys);
    }

    private SwipeRefreshLayout srlKeys;
    private RecyclerView rvKeys;
    private EmptyDecoration emptyDecoration;
    private ContactlessKeysAdapter adapter;

    private BroadcastReceiver tagOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The 10 passed here is the same limit the footer checks use, and the current key
            // count goes along with it.
            NavHostFragment.findNavController(ContactlessKeysFragment.this).navigate(R.id.action_contactlessKeys_to_deviceOrder, DeviceOrderFragment.createArgs(DeviceType.TAG, 10, adapter.getItems().size()));
        }
    };

    /**
     * Success and error both end by reloading the list, which is why onRefresh and the first load
     * stand aside while a state change is in progress.
     */
    private KeysStateHandler stateHandler = new KeysStateHandler(this) {

        @Override
        protected void onStart() {
            // The spinner is shown only without a cache, because cached rows are already on
            // screen.
            if (!KeysStore.hasCache()) {
                srlKeys.setRefreshing(true);
            }

            // Null keeps the enabled flag as it is but still rebinds the target row.
            notifyTarget(null);
        }

        @Override
        protected void onSuccess(boolean enabled) {
            notifyTarget(enabled);

            // The stored copy is rewritten only if one already exists, so it keeps the new enabled
            // flag.
            if (KeysStore.hasCache()) {
                KeysStore.saveData(adapter.getItems());
            }

            //Request actual keys list
            TransmitterService.getContactlessKeys(Settings.INSTANCE.getSelectedPanelId(), getKeysCallListener);
        }

        @Override
        protected void onError(ApiResult result, int errorCode) {
            notifyTarget(null);

            //Request actual keys list
            TransmitterService.getContactlessKeys(Settings.INSTANCE.getSelectedPanelId(), getKeysCallListener);

            // 3104: server is busy
            if (errorCode == 3104)
                UiHelper.showSnackbar(ContactlessKeysFragment.this.getActivity(), R.string.server_is_busy);
        }

        // An index of -1 means the target key is not in the list, and nothing is redrawn.
        // toNotifyPosition maps the item index to the position given to notify.
        private void notifyTarget(Boolean enabled) {
            int position = adapter.indexOf(ObjectManager.getActualPanel().getTargetId());

            if (position != -1) {
                if (enabled != null)
                    ((ContactlessKey) adapter.getItem(position)).setEnabled(enabled);

                adapter.notifyItemChanged(adapter.toNotifyPosition(position));
            }
        }


    };

    private AppCallListener getKeysCallListener = new AppCallListener(this, false) {

        @Override
        public void onStart(Request request) {
            super.onStart(request);

            if (!KeysStore.hasCache()) {
                srlKeys.setRefreshing(true);
            }
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            // A cached result leaves the target id alone; only a fresh server result clears it to
            // -1.
            if (!result.isFromCache()) {
                ObjectManager.getActualPanel().setTargetId(-1);
            }

            // Jumps to the top for a cached result or when the list was empty before this update.
            if (result.isFromCache() || adapter.getItems().isEmpty()) {
                postScrollTo(0);
            }

            // This runs before animateTo, so the rows already shown are rebound with the PROGRESS
            // payload.
            notifyItemsProgress();

            srlKeys.setRefreshing(false);

            ContactlessKeys data = result.getData(ContactlessKeys.class);

            KeysStore.saveData(data);

            adapter.animateTo(data);
            // The flags are "list empty" and "fewer than 10 keys", so 3 keys give (false, true)
            // and 10 keys give (false, false).
            adapter.setFooter(new TagFooterConfig(adapter.getItems().isEmpty(), adapter.getItems().size() < 10));

            emptyDecoration.setText(R.string.no_keys);
            // RecyclerView keeps a duplicate for each add, so removing first keeps exactly one
            // copy, while re-adding still refreshes the offsets.
            rvKeys.removeItemDecoration(emptyDecoration);
            rvKeys.addItemDecoration(emptyDecoration);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            ObjectManager.getActualPanel().setTargetId(-1);

            notifyItemsProgress();

            srlKeys.setRefreshing(false);

            // For code 3104 the empty view shows the server's message; any other error shows the
            // plain "no keys" text.
            emptyDecoration.setText(result.getCode() == 3104 ? result.getMsg() : ContactlessKeysFragment.this.getString(R.string.no_keys));
            rvKeys.removeItemDecoration(emptyDecoration);
            rvKeys.addItemDecoration(emptyDecoration);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        srlKeys = view.findViewById(R.id.srl_keys);
        rvKeys = view.findViewById(R.id.rv_keys);

        return view;
    }

    @Override
    public void onRefresh() {
        // While a state change runs, the pull is cancelled at once, because the handler reloads
        // the list itself.
        if (KeysStateHandler.keysStateInProgress()) {
            srlKeys.setRefreshing(false);
        } else {
            TransmitterService.getContactlessKeys(Settings.INSTANCE.getSelectedPanelId(), getKeysCallListener);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srlKeys.setOnRefreshListener(this);

        ArrayList<ContactlessKey> data = KeysStore.getData();

        // A missing cache (null) starts the adapter with an empty list.
        adapter = new ContactlessKeysAdapter(getContext(), data == null ? new ArrayList<ContactlessKey>() : data);
        adapter.setFooter(new TagFooterConfig(adapter.getItems().isEmpty(), adapter.getItems().size() < 10));

        rvKeys.setAdapter(adapter);

        rvKeys.addItemDecoration(new DividerDecoration(getContext(), R.color.black_12, R.dimen.divider_size, 0, 1));

        // For the empty-view row only (view type -2, list empty), the row is pushed down by the
        // empty view's height, measured within the list's width and height.
        emptyDecoration = new EmptyDecoration(getContext(), R.layout.item_empty_contactless_keys) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

                // -2: empty view type
                if (adapter.getItems().isEmpty() && holder != null && adapter.getItemViewType(holder.getAdapterPosition()) == -2) {
                    emptyDecoration.getView().measure(View.MeasureSpec.makeMeasureSpec(rvKeys.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(rvKeys.getHeight(), View.MeasureSpec.AT_MOST));

                    outRect.set(0, emptyDecoration.getView().getMeasuredHeight(), 0, 0);
                }
            }

        }.setTextView(R.id.tv_empty).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        // The listener is registered before the first request is sent.
        getKeysCallListener.register();
        stateHandler.onActivityCreated();

        // If a state change is running, the first load is skipped, since the handler's callbacks
        // make it.
        if (!KeysStateHandler.keysStateInProgress()) {
            TransmitterService.getContactlessKeys(Settings.INSTANCE.getSelectedPanelId(), getKeysCallListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This must stay paired with the unregister in onPause; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getActivity().registerReceiver(tagOrderReceiver, new IntentFilter("com.dordatec.gulfstream.ACTION_TAG_ORDER"));
    }

    @Override
    public void onPause() {
        super.onPause();

        getActivity().unregisterReceiver(tagOrderReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 33 returns an edited key; it replaces the row with the same id in place,
        // and an unknown id is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 33 && data != null) {
            ContactlessKey key = (ContactlessKey) data.getSerializableExtra("model");

            if (key != null) {
                int position = adapter.indexOf(key.getId());

                if (position != -1) {
                    adapter.getItems().set(position, key);
                    adapter.notifyItemChanged(adapter.toNotifyPosition(position), UiConstants.Payload.ALL);
                }
            }
        }
    }

    /**
     * Rebinds every key row with the PROGRESS payload, starting at the mapped position of index 0;
     * an empty list is skipped.
     */
    private void notifyItemsProgress() {
        if (!adapter.getItems().isEmpty()) {
            adapter.notifyItemRangeChanged(adapter.toNotifyPosition(0), adapter.getItems().size(), UiConstants.Payload.PROGRESS);
        }
    }

    private void postScrollTo(final int position) {
        // Posting lets the scroll run after the adapter change is laid out; the bounds are checked
        // against getItemCount at that time.
        rvKeys.post(() -> {
            if (position >= 0 && position < adapter.getItemCount()) {
                rvKeys.scrollToPosition(position);
            }
        });
    }

}
