/*
 * Edits one contactless key passed in the fragment arguments: its name, its color picked from a
 * grid loaded from the server, and its active state. Back press, toolbar navigation and tab
 * switches all go through escape, which either pops at once or validates the name and sends an
 * update, and navigation then follows only once that update succeeds or the user gives up. The
 * active switch asks for confirmation and hands the change to a KeysStateHandler, whose callbacks
 * and the global in-progress flags drive checkKeyViewState. Successful edits are written to the
 * key, to the navigation result and to the KeysStore cache.
 */
package com.dordatec.gulfstream.fragments;

import static android.app.Activity.RESULT_OK;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.navigation.NavViewKt;
import com.briletec.utils.UtilsKtKt;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ColorsAdapter;
import com.dordatec.gulfstream.controls.DotsProgress;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.devices.Color;
import com.dordatec.gulfstream.models.devices.Colors;
import com.dordatec.gulfstream.models.devices.ContactlessKey;
import com.dordatec.gulfstream.models.devices.ContactlessKeys;
import com.dordatec.gulfstream.models.devices.KeyUpdater;
import com.dordatec.gulfstream.models.devices.KeysStateHandler;
import com.dordatec.gulfstream.models.devices.KeysStore;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.screens.IBackPressed;
import com.dordatec.gulfstream.screens.TabsController;
import com.dordatec.gulfstream.serverlegacy.ReferenceService;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.collbacks.TextWatcherAdapter;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Acts as its own click listener for the active row and its own checked-change listener for the
 * switch; back presses and tab actions are routed to escape.
 */
public class ContactlessKeyFragment extends ToolbarFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IBackPressed, TabsController {

    /**
     * Name length at which the helper text is shown as an error; at exactly 8 characters, e.g.
     * "Garage12", the error already appears.
     */
    private static final int maxNameCount = 8;

    private RecyclerView rvColors;
    private ColorsAdapter adapter;
    private TextInputLayout ilName;
    private EditText etName;
    /**
     * Built over the name field; validate() gates every save, and getValue() supplies the text
     * that is trimmed and sent.
     */
    private EmptyValidator validator;

    private TextView tvActive;
    private SwitchCompat swActive;
    private DotsProgress dotsProgress;
    private Group groupActive;
    private View vDisable;

    /**
     * Filled in onActivityCreated and used both as the helper text and as the error text for a
     * long name.
     */
    private String nameHelpText = "";

    /**
     * While true, leaving the screen pops with RESULT_OK without saving. It is true until the
     * colors request finishes, so leaving during loading never saves, and it is set true again
     * once a save succeeded or was abandoned.
     */
    private boolean escape = true;

    private ProgressBarEx progressBar;

    public ContactlessKeyFragment() {
        super(R.layout.fragment_contactless_key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ilName = view.findViewById(R.id.il_name);
        etName = view.findViewById(R.id.et_name);

        tvActive = view.findViewById(R.id.tv_active);
        swActive = view.findViewById(R.id.sw_active);
        dotsProgress = view.findViewById(R.id.dots_progress);
        groupActive = view.findViewById(R.id.group_active);
        vDisable = view.findViewById(R.id.v_disable);

        rvColors = view.findViewById(R.id.rv_colors);
        progressBar = view.findViewById(R.id.progress_bar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored name wins over the key's stored name, so text typed before a configuration
        // change is kept.
        etName.setText(savedInstanceState != null ? savedInstanceState.getString("name") : getKey().getName());
        nameHelpText = getString(R.string.no_more_value, maxNameCount);

        ilName.setHelperText(nameHelpText);
        etName.addTextChangedListener(nameTextWatcher);

        groupActive.setOnClickListener(this);
        validator = new EmptyValidator(ilName, etName);
        swActive.setChecked(getKey().isEnabled());
        // The listener is attached on a later message-loop pass, so the setChecked above, and any
        // state the switch restores right after, does not open the confirmation dialog.
        swActive.post(() -> swActive.setOnCheckedChangeListener(ContactlessKeyFragment.this));
        // The saved selection index is kept; -1 tells the colors callback to select the key's own
        // color once the list arrives.
        adapter = new ColorsAdapter(getContext(), new ArrayList<>(), savedInstanceState != null ? savedInstanceState.getInt("selected") : -1);
        rvColors.setAdapter(adapter);
        rvColors.setNestedScrollingEnabled(false);

        //fit as many color columns as the screen width allows
        GridLayoutManager layoutManager = (GridLayoutManager) rvColors.getLayoutManager();
        // Example: with a 1080 px screen, a 16 px grid padding, a 100 px color and 8 px padding,
        // itemSize is 116 and spanWidth is 1048, giving 9 columns, which the cap then cuts to 5.
        float itemSize = getResources().getDimension(R.dimen.tag_color_size) + getResources().getDimension(R.dimen.tag_color_padding) * 2F;
        float spanWidth = (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.tag_grid_padding) * 2);
        int spanCount = (int) (spanWidth / itemSize);
        spanCount = Math.min(spanCount, 5); //at most 5 columns
        layoutManager.setSpanCount(spanCount);

        // Both listeners are registered before the colors request is sent;
        // stateHandler.onActivityCreated is paired with stateHandler.onDetach in onDetach.
        getColorsCallListener.register();
        updateKeyCallListener.register();
        stateHandler.onActivityCreated();

        ReferenceService.getColors(getColorsCallListener);

        checkKeyViewState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", etName.getText().toString());
        // Restored into the adapter's initial selection in onActivityCreated.
        outState.putInt("selected", adapter.getSelectedIndex());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stateHandler.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        // Every path through escape returns false, so this and onTabAction report the action as
        // handled; leaving happens through popWithResult or the deferred navigation action
        // instead.
        return !escape(null);
    }

    @Override
    public boolean onTabAction(int index) {
        return !escape(index);
    }

    @Override
    protected void onNavigationClick() {
        // Since escape returns false on every path, super.onNavigationClick is not reached here.
        if (escape(null)) super.onNavigationClick();
    }

    /**
     * tag is the requested tab index, or null for back and toolbar navigation; it travels as the
     * request tag so the success and error callbacks can finish the same navigation.
     */
    private boolean escape(Integer tag) {
        if (escape) {
            NavViewKt.findNavView(this).popWithResult(RESULT_OK);
            return false;
        }

        // An empty name keeps the user on the screen with the validator's error shown.
        if (!validator.validate()) return false;

        // With no color selected (the colors could not be loaded) the key keeps its own color. A
        // save request is sent only when there is a color and the trimmed-off name or the color
        // differs from the key; otherwise the screen just closes with RESULT_OK.
        Color color = adapter.getSelected() != null ? adapter.getSelected() : getKey().getColor();
        // The raw field text is compared, but the trimmed text is sent: a field reading "Door "
        // against a stored "Door" counts as a change and saves "Door".
        if (color != null && (!TextUtils.equals(etName.getText().toString(), getKey().getName()) || getKey().getColor() == null || color.getId() != getKey().getColor().getId())) {
            TransmitterService.updateContactlessKey(getKey().getId(), new KeyUpdater(validator.getValue().trim(), color.getId()), tag, updateKeyCallListener);
        } else {
            NavViewKt.findNavView(this).popWithResult(RESULT_OK);
        }
        return false;
    }

    private final TextWatcher nameTextWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable editable) {
            // The error is cleared again as soon as the text drops below maxNameCount.
            ilName.setError(editable.length() >= maxNameCount ? nameHelpText : null);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_active:
                // Flipping the switch here goes through onCheckedChanged, so the confirmation
                // dialog also guards taps on the whole row.
                swActive.setChecked(!swActive.isChecked());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        AlertFragment.create()
                .setMessage(state ? R.string.activate_tag : R.string.deactivate_tag)
                .setPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    // The switch already shows the new state; stateHandler's callbacks either
                    // confirm it or reset it from the key.
                    stateHandler.changeState(getKey().getId(), state);
                })
                .setNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                    // The listener is detached while reverting so the programmatic setChecked does
                    // not open a second dialog; the same detach, set, reattach pattern is used
                    // wherever the code moves the switch itself.
                    swActive.setOnCheckedChangeListener(null);
                    swActive.setChecked(!state);
                    swActive.setOnCheckedChangeListener(ContactlessKeyFragment.this);
                })
                .show(getActivity());
    }

    //updates the views to reflect the key's state
    private void checkKeyViewState() {
        // keyInProgress concerns this key only and swaps the switch for the dots and a changing
        // label; keysStateInProgress covers any key and locks the name, the row, the switch and
        // shows the vDisable overlay.
        tvActive.setText(KeysStateHandler.keyInProgress(getKey().getId()) ? R.string.state_changing : (getKey().isEnabled() ? R.string.key_is_active : R.string.key_is_inactive));
        etName.setEnabled(!KeysStateHandler.keysStateInProgress());
        groupActive.setEnabled(!KeysStateHandler.keysStateInProgress());
        groupActive.setClickable(!KeysStateHandler.keysStateInProgress());

        swActive.setVisibility(KeysStateHandler.keyInProgress(getKey().getId()) ? View.GONE : View.VISIBLE);
        swActive.setEnabled(!KeysStateHandler.keysStateInProgress());
        dotsProgress.setVisibility(KeysStateHandler.keyInProgress(getKey().getId()) ? View.VISIBLE : View.GONE);
        vDisable.setVisibility(KeysStateHandler.keysStateInProgress() ? View.VISIBLE : View.GONE);
    }

    private AppCallListener updateKeyCallListener = new AppCallListener(this) {

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            // Without a selection the key keeps its color, matching the color the request fell
            // back to.
            if (adapter.getSelected() != null) getKey().setColor(adapter.getSelected());
            getKey().setName(etName.getText().toString().trim());
            updateKeysStore(getKey());
            // Set before navigating so any later back or tab action just pops instead of saving
            // again.
            escape = true;
            GulfStreamUtils.runDeferredNavAction(NavViewKt.findNavView(ContactlessKeyFragment.this), (Integer) request.getTag(), R.id.action_more, RESULT_OK);
        }

        @Override
        protected void showError(Request request, ApiResult result) {
            AlertFragment.create()
                    .setMessage(result.getCode() == 100 ? ContactlessKeyFragment.this.getString(R.string.connection_error_try_again) : result.getMsg())
                    .setPositiveText(R.string.repeat)
                    .setPositiveListener((dialog, which) -> {
                        dialog.dismiss();
                        // Repeat re-sends the same request, keeping its tag, with this same
                        // listener.
                        request.call(updateKeyCallListener);
                    })
                    .setNegativeText(R.string.exit_without_save)
                    .setNegativeListener((dialog, which) -> {
                        dialog.dismiss();
                        escape = true;
                        // This overload is given no RESULT_OK, unlike the one used after a
                        // successful save.
                        GulfStreamUtils.runDeferredNavAction(NavViewKt.findNavView(ContactlessKeyFragment.this), (Integer) request.getTag(), R.id.action_more);
                    })
                    .show(getActivity());
        }
    };

    private ContactlessKey getKey() {
        // Requires arguments built by buildArgs; without the "data" entry the cast yields null and
        // callers of getKey fail.
        return (ContactlessKey) getArguments().getSerializable("data");
    }

    private void updateKeysStore(@NonNull ContactlessKey key) {
        // The navigation result is set even when the cache below is absent.
        NavViewKt.setResult(this, UtilsKtKt.bundle(new Pair<>("model", key)));
        ArrayList<ContactlessKey> keysList = KeysStore.getData();
        if (keysList == null) return;
        int index = ContactlessKeys.indexOf(keysList, key.getId());
        // A key missing from the cached list leaves the list as it was, though it is still saved.
        if (index != -1) keysList.get(index).updateFrom(key);
        KeysStore.saveData(keysList);
    }

    public static Bundle buildArgs(ContactlessKey key) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", key);
        return bundle;
    }

    private KeysStateHandler stateHandler = new KeysStateHandler(this) {

        @Override
        protected void onStart() {
            OperationType operationType = ObjectManager.getActualPanel().getOperationType();
            // Only a tag activate or deactivate operation moves the switch, to the state being
            // applied, without asking for confirmation.
            if (operationType == OperationType.ACTIVATE_TAG || operationType == OperationType.DEACTIVATE_TAG) {
                swActive.setOnCheckedChangeListener(null);
                swActive.setChecked(operationType == OperationType.ACTIVATE_TAG);
                swActive.setOnCheckedChangeListener(ContactlessKeyFragment.this);
            }
            checkKeyViewState();
        }

        @Override
        protected void onSuccess(boolean state) {
            getKey().setEnabled(state);
            updateKeysStore(getKey());
            swActive.setOnCheckedChangeListener(null);
            swActive.setChecked(getKey().isEnabled());
            swActive.setOnCheckedChangeListener(ContactlessKeyFragment.this);
            checkKeyViewState();
        }

        @Override
        protected void onError(ApiResult result, int errorCode) {
            swActive.setOnCheckedChangeListener(null);
            // getKey().isEnabled() still holds the old state because only onSuccess changes it.
            swActive.setChecked(getKey().isEnabled()); //return state back
            swActive.setOnCheckedChangeListener(ContactlessKeyFragment.this);
            // Code 3104 gets a fixed server-busy message; otherwise the server's message is shown,
            // and an empty one shows nothing.
            if (errorCode == 3104) {
                UiHelper.showSnackbar(ContactlessKeyFragment.this.getActivity(), R.string.server_is_busy);
            } else if (!TextUtils.isEmpty(result.getMsg())) {
                UiHelper.showSnackbar(ContactlessKeyFragment.this.getActivity(), result.getMsg());
            }
            checkKeyViewState();
        }
    };

    private AppCallListener getColorsCallListener = new AppCallListener(this, false) {

        @Override
        public void onStart(Request request) {
            super.onStart(request);
            progressBar.showProgress();
            // Keeps leaving the screen save-free until the color list is known.
            escape = true;
        }

        @Override
        protected void onPrepare(ApiResult result) {
            super.onPrepare(result);
            Colors colors = result.getData(Colors.class);
            // Replaces the result's object with filterValidColors()'s output, so the list read in
            // onSuccess is the filtered one.
            result.setObject(colors.filterValidColors());
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            progressBar.dismissProgress();
            Colors data = result.getData(Colors.class);
            data.remove("NotSet"); //do not show notset color
            // data.indexOf can give -1 when the key's color is not in the list, which leaves
            // nothing selected.
            if (adapter.getSelectedIndex() == -1) //no saved position, select the key's color
                adapter.setSelectedIndex(data.indexOf(getKey().getColor()));
            adapter.animateTo(data);
            // From here on, leaving the screen validates the name and may save.
            escape = false;
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            progressBar.dismissProgress();
            // Saving is still allowed after a failure; with no colors shown the key keeps its own
            // color.
            escape = false;
        }
    };
}
