/*
 * Requests password-reset instructions for an email address, prefilled from the email extra. The
 * send button and IME Done both call tryRemindPass, which validates the address and calls
 * AuthService.remindPass with remindCallListener. On success, a dialog tells the user to wait for
 * instructions and its OK button closes the screen. Errors appear as a snackbar.
 */
package com.dordatec.gulfstream.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.serverlegacy.AuthService;
import com.dordatec.gulfstream.utils.validators.EmailValidator;

public class ForgotPassActivity extends ToolbarActivity {

    private TextInputLayout ilEmail;
    private EditText etEmail;
    private Button btnSend;

    private EmailValidator emailValidator;

    /**
     * The listener is registered at the end of onCreate, after the validator and views are set up.
     */
    private CallListener remindCallListener = new CallListener(this) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            AlertFragment.create().setMessage(R.string.wait_instructions)
                    .setPositiveText(android.R.string.ok)
                    .setPositiveListener((dialog, which) -> ForgotPassActivity.this.finish())
                    .show(getActivity());
        }

        @Override
        protected void showError(Request request, ApiResult result) {
            // A positive string resource id is preferred; otherwise the raw server message is
            // shown.
            UiHelper.showSnackbar(getActivity(), result.getErrorStringRes() > 0 ? ForgotPassActivity.this.getString(result.getErrorStringRes()) : result.getMsg());
        }
    };

    public ForgotPassActivity() {
        super(R.layout.activity_forgot_pass);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.forgot_password);

        ilEmail = findViewById(R.id.il_email);
        etEmail = findViewById(R.id.et_email);
        btnSend = findViewById(R.id.btn_send);
        emailValidator = new EmailValidator(ilEmail, etEmail);
        etEmail.setOnEditorActionListener(actionListener);
        btnSend.setOnClickListener(remindClickListener);
        etEmail.setText(getEmail());

        remindCallListener.register();
    }

    /**
     * The keyboard is hidden even when validation fails, and no request is sent in that case.
     */
    private void tryRemindPass() {
        UiHelper.hideKeyboard(this);
        if (emailValidator.validate()) {
            AuthService.remindPass(emailValidator.getEmail(), remindCallListener);
        }
    }

    private String getEmail() {
        return getIntent().getStringExtra("email");
    }

    private TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            tryRemindPass();
            return true;
        }

        return false;
    };

    private View.OnClickListener remindClickListener = v -> {
        tryRemindPass();
    };

    /**
     * The given email is only a prefill and can be null, which leaves the field empty.
     */
    public static void show(Context context, String email) {
        Intent intent = new Intent(context, ForgotPassActivity.class);
        intent.putExtra("email", email);
        // With CLEAR_TOP, an existing instance of this screen in the task has the activities above
        // it removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
