/*
 * Collects the old, new and confirmation passwords, validates all three fields, and sends
 * UsersService.changePassword. On success it shows a snackbar and pops the navigation back stack.
 * The button and the IME done action on the confirmation field both run tryChange. Server errors
 * appear as a snackbar that prefers a string resource over the raw message.
 */
package com.dordatec.gulfstream.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.validators.ConfirmPassValidator;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;
import com.dordatec.gulfstream.utils.validators.PassValidator;

public class ChangePassFragment extends ToolbarFragment {
    private TextInputLayout ilOldPass;
    private EditText etOldPass;
    private TextInputLayout ilNewPass;
    private EditText etNewPass;
    private TextInputLayout ilConfirmPass;
    private EditText etConfirmPass;
    private Button btnChangePass;

    private EmptyValidator emptyValidator;
    private PassValidator passValidator;
    private ConfirmPassValidator confirmPassValidator;

    private CallListener changeCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            UiHelper.showSnackbar(getActivity(), ChangePassFragment.this.getString(R.string.change_pass_successful));
            NavHostFragment.findNavController(ChangePassFragment.this).popBackStack();
        }

        @Override
        protected void showError(Request request, ApiResult result) {
            UiHelper.showSnackbar(getActivity(),
                    result.getErrorStringRes() > 0 ? ChangePassFragment.this.getString(result.getErrorStringRes()) : result.getMsg());
        }
    };

    private TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
        // Only the done action is consumed. Returning false lets the field handle other actions
        // itself.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            tryChange();
            return true;
        }
        return false;
    };

    private View.OnClickListener changeClickListener = v -> tryChange();

    public ChangePassFragment() {
        super(R.layout.fragment_change_pass);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        ilOldPass = root.findViewById(R.id.il_old_pass);
        etOldPass = root.findViewById(R.id.et_old_pass);
        ilNewPass = root.findViewById(R.id.il_new_pass);
        etNewPass = root.findViewById(R.id.et_new_pass);
        ilConfirmPass = root.findViewById(R.id.il_confirm_pass);
        etConfirmPass = root.findViewById(R.id.et_confirm_pass);
        btnChangePass = root.findViewById(R.id.btn_change_pass);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners and validators are set here, after onCreateView has found the views.
        etConfirmPass.setOnEditorActionListener(actionListener);
        btnChangePass.setOnClickListener(changeClickListener);

        emptyValidator = new EmptyValidator(ilOldPass, etOldPass);
        passValidator = new PassValidator(ilNewPass, etNewPass);
        // The confirmation validator also receives the new-password field so it can compare the
        // two.
        confirmPassValidator = new ConfirmPassValidator(ilConfirmPass, etNewPass, etConfirmPass);

        changeCallListener.register();
    }

    private void tryChange() {
        UiHelper.hideKeyboard(getActivity());

        // Each validate() call sits on the left of && so it always runs. Every field therefore
        // shows its own error even after an earlier field fails.
        boolean isValid = emptyValidator.validate();
        isValid = passValidator.validate() && isValid;
        isValid = confirmPassValidator.validate() && isValid;

        if (isValid) {
            // The validated old and new values are sent, with the confirmation field used only for
            // checking.
            UsersService.changePassword(emptyValidator.getValue(), passValidator.getValue(), changeCallListener);
        }
    }
}
