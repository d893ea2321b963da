/*
 * Shows one system user taken from the "model" argument and lets its name and code be edited in
 * separate editor activities. The user can also be deleted after a confirmation dialog. Edits come
 * back through onActivityResult under request codes 3 and 24 and go to TransmitterUsersService.
 * The server's updated SystemUser then replaces the argument, so every later getUser call sees it.
 * Leaving by back or the toolbar hands the current user back under "model", while a successful
 * delete hands back only its "id"; UsersFragment tells the two apart by that key.
 */
package com.dordatec.gulfstream.fragments.systemusers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.briletec.navigation.NavView;
import com.briletec.navigation.NavViewKt;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.fragments.ToolbarFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.models.info.TypedSection;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.panel.TransmitterRestrictions;
import com.dordatec.gulfstream.models.systemusers.SystemUser;
import com.dordatec.gulfstream.screens.IBackPressed;
import com.dordatec.gulfstream.screens.utils.CodeEditActivity;
import com.dordatec.gulfstream.screens.utils.TextEditActivity;
import com.dordatec.gulfstream.serverlegacy.TransmitterUsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.util.regex.Pattern;

public class UserFragment extends ToolbarFragment implements View.OnClickListener, IBackPressed {

    private TextView tvName;
    private View btnName;
    private ImageView ivNameArrow;

    private TextView tvCode;
    private View btnCode;
    private ImageView ivCodeArrow;

    private TextView tvTag;

    private TextView tvTrinket;

    private Button btnDelete;

    private ProgressBarEx progressBar;

    /**
     * The arguments bundle is the only store for the user. setUser overwrites this entry, so the
     * title, the edit dialogs, the back result and the delete id all use the latest server copy.
     */
    private SystemUser getUser() {
        return (SystemUser) getArguments().getSerializable("model");
    }

    private void setUser(SystemUser user) {
        getArguments().putSerializable("model", user);
    }

    /**
     * Filled by UsersFragment from its loaded restrictions; the editor patterns and error texts in
     * onClick are built from it.
     */
    private TransmitterRestrictions getRestrictions() {
        return (TransmitterRestrictions) getArguments().getSerializable("restrictions");
    }

    public UserFragment() {
        super(R.layout.fragment_user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View r = super.onCreateView(inflater, container, savedInstanceState);

        tvName = r.findViewById(R.id.tv_name);
        btnName = r.findViewById(R.id.btn_name);
        ivNameArrow = r.findViewById(R.id.iv_name_arrow);

        tvCode = r.findViewById(R.id.tv_code);
        btnCode = r.findViewById(R.id.btn_code);
        ivCodeArrow = r.findViewById(R.id.iv_code_arrow);

        tvTag = r.findViewById(R.id.tv_tag);
        tvTrinket = r.findViewById(R.id.tv_trinket);

        btnDelete = r.findViewById(R.id.btn_delete);

        progressBar = r.findViewById(R.id.progress_bar);

        return r;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title uses the user's index; for example, index 5 fills the template with 5.
        getToolbar().setTitle(getString(R.string.user_template, getUser().getIndex()));

        tvName.setText(getUser().getName());
        updateCodeView();

        // Each flag shows the yes or no string rather than the raw boolean.
        tvTag.setText(getUser().hasContactlessKey() ? R.string.yes : R.string.no);
        tvTrinket.setText(getUser().hasRemotePendant() ? R.string.yes : R.string.no);

        // Name and code editing are gated together: if the panel lacks either operation, both
        // arrows are hidden and both rows get setClickable(false).
        boolean changeSupported = ObjectManager.getActualPanel().supportAll(OperationType.CHANGE_TRANSMITTER_USERS_NAME,
                OperationType.CHANGE_TRANSMITTER_USERS_CODE);
        ivNameArrow.setVisibility(changeSupported ? View.VISIBLE : View.GONE);
        ivCodeArrow.setVisibility(changeSupported ? View.VISIBLE : View.GONE);
        btnName.setClickable(changeSupported);
        btnCode.setClickable(changeSupported);

        // The delete button appears only when the panel supports deleting transmitter users.
        btnDelete.setVisibility(ObjectManager.getActualPanel().support(OperationType.DELETE_TRANSMITTER_USER) ?
                View.VISIBLE : View.GONE);

        btnName.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        // Registered after the views are bound, because both listeners touch progressBar and the
        // text views.
        deleteCallListener.register();
        changeUserCallListener.register();
    }

    /**
     * Always returns true so back counts as handled here. The result bundle is set before popping,
     * and its "model" key is what UsersFragment reads for request 26 to update the row.
     */
    @Override
    public boolean onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", getUser());
        NavViewKt.setResult(this, bundle);
        NavHostFragment.findNavController(UserFragment.this).popBackStack();

        return true;
    }

    @Override
    protected void onNavigationClick() {
        // Toolbar navigation takes the same path as back, so the current user is handed back
        // either way.
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3: name edited
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The editor returns an InfoItem under "data", and its subtitle holds the
                    // entered value.
                    InfoItem item = (InfoItem) data.getSerializableExtra("data");
                    String newName = item.getSubTitle();
                    // Empty text sends nothing, so an empty result leaves the user unchanged.
                    if (!TextUtils.isEmpty(newName)) {
                        TransmitterUsersService.changeName(getUser().getId(), newName, changeUserCallListener);
                    }
                }
            }
        }

        // 24: code edited
        if (requestCode == 24) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    InfoItem item = (InfoItem) data.getSerializableExtra("data");
                    String newCode = item.getSubTitle();
                    if (!TextUtils.isEmpty(newCode)) {
                        // Both edits use the same listener, so either reply refreshes both the
                        // name and the code views from the server's copy.
                        TransmitterUsersService.changeCode(getUser().getId(), newCode, changeUserCallListener);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_name) {
            // The name editor gets a pattern and an error text built from the maximum name length;
            // for example, a maximum of 16 fills both templates with 16.
            TextEditActivity.show(getContext(), UserFragment.this,
                    new InfoItem(TypedSection.Type.NO_SECTION, null, getString(R.string.name), getUser().getName(), null, false),
                     Pattern.compile(getString(R.string.name_pattern, getRestrictions().getMaxNameLength())),
                    getString(R.string.name_length_error_template, getRestrictions().getMaxNameLength()),
                    true, 3);
        } else if (id == R.id.btn_code) {
            // The code editor takes a repeat prompt and a mismatch message for the second entry,
            // and its pattern and error text are built from the required code length.
            CodeEditActivity.show(getContext(), UserFragment.this,
                    new InfoItem(TypedSection.Type.NO_SECTION, null, getString(R.string.enter_code), getUser().getName(), null, false),
                    getString(R.string.repeat_code), getString(R.string.codewords_must_be_same),
                     Pattern.compile(getString(R.string.code_pattern, getRestrictions().getCodeLength())),
                    getString(R.string.code_length_error_template, getRestrictions().getCodeLength()), 24);
        } else if (id == R.id.btn_delete) {
            AlertFragment.create()
                    .setMessage(R.string.are_you_sure_to_delete_system_user)
                    .setPositiveText(R.string.yes)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion is sent only from the positive button; the negative button
                            // just dismisses the dialog.
                            TransmitterUsersService.deleteUser(getUser().getId(), deleteCallListener);
                        }
                    })
                    .setNegativeText(R.string.no)
                    .setNegativeListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show(getActivity());
        }
    }

    /**
     * Uses the one-argument AppCallListener constructor, unlike the other listeners here. It never
     * shows the progress bar, only dismisses it on success.
     */
    private CallListener deleteCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            progressBar.dismissProgress();

            Bundle bundle = new Bundle();
            // Only the id goes back, and UsersFragment checks for the "id" key to remove the row
            // instead of updating it.
            bundle.putInt("id", getUser().getId());
            NavViewKt.setResult(UserFragment.this, bundle);
            NavView nv = NavViewKt.findNavView(UserFragment.this);

            if(nv !=null)
                nv.popWithResult(Activity.RESULT_OK);
        }
    };

    /**
     * Shared by the name and code changes; the progress bar shows while a request runs and hides
     * on either outcome.
     */
    private CallListener changeUserCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            progressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            progressBar.dismissProgress();

            SystemUser user = result.getData(SystemUser.class);
            // The server's copy replaces the argument before the views refresh, so updateCodeView
            // reads the new user.
            setUser(user);
            tvName.setText(user.getName());
            updateCodeView();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            progressBar.dismissProgress();
        }
    };

    private void updateCodeView() {
        // Shows the has-not string when the user has no code, otherwise the string from
        // buildCodeAsterisks.
        tvCode.setText(!getUser().hasCode() ? getString(R.string.has_not) : getUser().buildCodeAsterisks());
    }

}
