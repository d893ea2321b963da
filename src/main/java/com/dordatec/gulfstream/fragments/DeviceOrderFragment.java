/*
 * Screen for ordering a quantity of one kind of peripheral for the selected object. It reads the
 * device type and the count limits from its arguments, fetches the peripheral type list and picks
 * the orderable item by the type's order id, and only then lets the order button send an
 * OrderModel. The chosen quantity lives in `count` and is shown in tvCount; changes to it arrive
 * as a broadcast with a "value" extra, taken only while the screen is resumed. After a successful
 * order a message screen opens with request code 15, and an OK result from it pops this screen as
 * well.
 */
package com.dordatec.gulfstream.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.navigation.fragment.NavHostFragment;

import com.gallarix.controls.ImageViewEx;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.dialogs.CountPickerDialog;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.devices.DeviceType;
import com.dordatec.gulfstream.models.devices.OrderItem;
import com.dordatec.gulfstream.models.devices.OrderModel;
import com.dordatec.gulfstream.models.utils.ImageItem;
import com.dordatec.gulfstream.models.utils.ImageItems;
import com.dordatec.gulfstream.screens.utils.MessageActivity;
import com.dordatec.gulfstream.serverlegacy.ReferenceService;
import com.dordatec.gulfstream.serverlegacy.ShopService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class DeviceOrderFragment extends ToolbarFragment implements View.OnClickListener {

    private ProgressBarEx progressBar;
    private ImageViewEx ivIcon;
    private TextView tvName;
    private Group groupCount;
    private TextView tvCount;
    private EditText etComment;
    private Button btnOrder;

    /**
     * Null until the peripheral types response holds an item for this type's order id; the order
     * button does nothing while it is null.
     */
    private ImageItem device = null;
    /**
     * Starts at 1 and survives recreation through the "value" key in the saved state.
     */
    private int count = 1;

    public DeviceOrderFragment() {
        super(R.layout.fragment_device_order);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        groupCount = view.findViewById(R.id.group_count);
        tvCount = view.findViewById(R.id.tv_count);
        etComment = view.findViewById(R.id.et_comment);
        btnOrder = view.findViewById(R.id.btn_order);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        groupCount.setOnClickListener(this);
        // A Group draws nothing and takes no touch: the views it groups hand their taps to it.
        for (int id : groupCount.getReferencedIds()) {
            getView().findViewById(id).setOnClickListener(v -> groupCount.performClick());
        }
        btnOrder.setOnClickListener(this);

        // Restores the count kept by onSaveInstanceState, falling back to the field's current
        // value.
        count = savedInstanceState != null ? savedInstanceState.getInt("value", count) : count;
        tvCount.setText(String.valueOf(count));

        getTypesCallListener.register();
        orderDeviceCallListener.register();
        ReferenceService.getPeripheralTypes(getTypesCallListener);

        // A negative type id marks a type that cannot be ordered here; the alert names the type
        // and its positive button leaves the screen.
        if (getType().getId() < 0) {
            AlertFragment.create()
                    .setMessage(getString(R.string.order_not_supported_template, getString(getType().getNameId())))
                    .setPositiveListener((dialog, which) -> NavHostFragment.findNavController(this).popBackStack())
                    .show(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15 is the request code handed to MessageActivity after a successful order, so confirming
        // that message also closes the order screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so count updates are only taken while the screen
        // is in the foreground; the two calls must stay paired, since unregisterReceiver throws
        // for a receiver that is not registered.
        getActivity().registerReceiver(selectBroadcastReceiver, new IntentFilter("com.dordatec.gulfstream.ACTION_SELECT"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(selectBroadcastReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("value", count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_count:
                // The picker runs from 1 up to the maximum minus the devices already present, with
                // a negative present count treated as 0: with the defaults of createArgs(device),
                // 10 - max(-1, 0) gives 10; with maxCount 10 and count 3 the bound is 7. Its start
                // value is the number on screen.
                CountPickerDialog.show(getActivity(), 1, getMaxCount() - Math.max(getActualCount(), 0), Integer.parseInt(tvCount.getText().toString()));
                break;

            case R.id.btn_order:
                if (device == null) {
                    break;
                }
                // The order names the selected object, the comment text and a single item of the
                // resolved device with the on-screen quantity.
                ShopService.orderPeripherals(new OrderModel(Settings.INSTANCE.getSelectedObjectId(), etComment.getText().toString(), new OrderItem(device.getId(), getCount())), orderDeviceCallListener);
                break;
        }
    }

    private int getCount() {
        // Reads the quantity from the text rather than from `count`, and falls back to 1 when the
        // text holds anything but digits.
        return TextUtils.isDigitsOnly(tvCount.getText().toString()) ? Integer.parseInt(tvCount.getText().toString()) : 1;
    }

    private DeviceType getType() {
        return (DeviceType) getArguments().getSerializable("device");
    }

    private int getMaxCount() {
        return getArguments().getInt("maxCount");
    }

    private int getActualCount() {
        return getArguments().getInt("count");
    }

    private BroadcastReceiver selectBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the current count when the broadcast carries no "value" extra.
            count = intent.getIntExtra("value", count);
            tvCount.setText(String.valueOf(count));
        }
    };

    private AppCallListener getTypesCallListener = new AppCallListener(this, false) {

        @Override
        public void onStart(Request request) {
            super.onStart(request);
            progressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            progressBar.dismissProgress();
            ImageItems imageItems = result.getData(ImageItems.class);

            // When the list has no item for the order id, device stays null and the icon and name
            // are left unset.
            device = imageItems.getItem(getType().getOrderId());
            if (device != null) {
                GulfStreamUtils.setImage(ivIcon, device.getImage());
                tvName.setText(device.getName());
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            progressBar.dismissProgress();
        }
    };

    private AppCallListener orderDeviceCallListener = new AppCallListener(this) {

        @Override
        protected void onSuccess(com.gallarix.server.data.ApiResult result) {
            super.onSuccess(result);
            // Request code 15 ties this message screen to onActivityResult.
            MessageActivity.show(getActivity(), R.string.order_sent, R.string.order_sent_description, R.drawable.icon_sent, 15);
        }
    };

    //region args

    public static Bundle createArgs(DeviceType device) {
        // Defaults: at most 10 devices and a present count of -1, which the picker bound treats as
        // none present.
        return createArgs(device, 10, -1);
    }

    public static Bundle createArgs(DeviceType device, int maxCount, int count) {
        Bundle result = new Bundle();
        result.putSerializable("device", device);
        result.putInt("maxCount", maxCount);
        result.putInt("count", count);
        return result;
    }

    //endregion
}
