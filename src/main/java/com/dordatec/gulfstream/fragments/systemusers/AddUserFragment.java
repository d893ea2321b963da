/*
 * Lets the user enter a name and a numeric code for a new system user on the current panel. The
 * input is checked against the TransmitterRestrictions passed under the "restrictions" argument,
 * and then a create request is sent. onCreateView binds the views, and onActivityCreated builds
 * the validators from the restrictions and registers the listener, so the done action depends on
 * both having run. On success the created SystemUser goes back under "model" and the screen pops
 * with RESULT_OK. On error the form stays open for another try.
 */
package com.dordatec.gulfstream.fragments.systemusers;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.navigation.NavView;
import com.briletec.navigation.NavViewKt;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.fragments.ToolbarFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.panel.TransmitterRestrictions;
import com.dordatec.gulfstream.models.systemusers.SystemUser;
import com.dordatec.gulfstream.serverlegacy.TransmitterUsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.validators.ConfirmPassValidator;
import com.dordatec.gulfstream.utils.validators.LengthValidator;

public class AddUserFragment extends ToolbarFragment {

    private TextInputLayout ilName;
    private EditText etName;
    private LengthValidator nameValidator;
    private TextView tvCodeHint;
    private TextInputLayout ilCode;
    private EditText etCode;
    private LengthValidator codeValidator;

    private TextInputLayout ilConfirmCode;
    private EditText etConfirmCode;
    private ConfirmPassValidator confirmValidator;

    private ProgressBarEx progressBar;

    /**
     * The restrictions are read from the arguments on every call instead of being cached. Every
     * validator, hint and filter below depends on the caller having put a TransmitterRestrictions
     * under "restrictions".
     */
    private TransmitterRestrictions getRestrictions() {
        return (TransmitterRestrictions) getArguments().getSerializable("restrictions");
    }

    public AddUserFragment() {
        super(R.layout.fragment_add_user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View r = super.onCreateView(inflater, container, savedInstanceState);

        ilName = r.findViewById(R.id.il_name);
        etName = r.findViewById(R.id.et_name);

        tvCodeHint = r.findViewById(R.id.tv_code_hint);
        ilCode = r.findViewById(R.id.il_code);
        etCode = r.findViewById(R.id.et_code);

        ilConfirmCode = r.findViewById(R.id.il_confirm_code);
        etConfirmCode = r.findViewById(R.id.et_confirm_code);

        progressBar = r.findViewById(R.id.progress_bar);

        return r;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The hint shows the required code length; for example, a code length of 4 fills the
        // template with 4.
        tvCodeHint.setText(getString(R.string.n_numbers_template, getRestrictions().getCodeLength()));

        nameValidator = new LengthValidator(ilName, etName);
        // The name gets only an upper bound, while the code below gets setLength with its own
        // error template.
        nameValidator.setMaxLength(getRestrictions().getMaxNameLength(), R.string.name_length_error_template);

        codeValidator = new LengthValidator(ilCode, etCode);
        codeValidator.setLength(getRestrictions().getCodeLength(), R.string.code_length_error_template);

        // Receives both code fields so it can check the confirmation field against the code field.
        confirmValidator = new ConfirmPassValidator(ilConfirmCode, etCode, etConfirmCode, getString(R.string.codewords_must_be_same));

        // Caps the name field at the same maximum that nameValidator checks, so typed input cannot
        // run past it.
        etName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getRestrictions().getMaxNameLength())});

        // Registered here, after the views exist, because its callbacks use progressBar.
        createUserCallListener.register();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.done, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the done item starts creation, but the call still falls through to super, whose
        // return value decides whether the event counts as handled.
        if (item.getItemId() == R.id.action_done) {
            addUser();
        }

        return super.onOptionsItemSelected(item);
    }

    private void addUser() {
        // Non-short-circuit '&' so every validator shows its error
        if (nameValidator.validate() & (!getRestrictions().isCodeIsMandatoryToCreateUser() || codeValidator.validate()) & confirmValidator.validate()) {
            // Name and code are trimmed before sending, so leading and trailing spaces do not
            // reach the service.
            TransmitterUsersService.createSystemUser(ObjectManager.getActualPanel().getId(), nameValidator.getValue().trim(),
                    codeValidator.getValue().trim(), createUserCallListener);
        }
    }

    /**
     * Shows the progress bar in onStart and hides it again on both success and error.
     */
    private CallListener createUserCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            progressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            // The keyboard is hidden on both outcomes before the screen changes or the error is
            // shown.
            UiHelper.hideKeyboard(getActivity());
            progressBar.dismissProgress();

            SystemUser user = result.getData(SystemUser.class);

            Bundle bundle = new Bundle();
            // The key "model" matches what UsersFragment reads for request 25 to insert the new
            // user.
            bundle.putSerializable("model", user);
            NavViewKt.setResult(AddUserFragment.this, bundle);

            NavView nv = NavViewKt.findNavView(AddUserFragment.this);

            // If no NavView encloses this fragment, the result is set but the screen stays open.
            if(nv != null)
                nv.popWithResult(Activity.RESULT_OK);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            UiHelper.hideKeyboard(getActivity());
            progressBar.dismissProgress();
        }
    };

}
