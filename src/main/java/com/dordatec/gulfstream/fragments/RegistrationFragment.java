/*
 * Runs the sign-up form: it checks the name, email, password and confirmation fields, then sends a
 * registration request with the device's ANDROID_ID. onCreateView binds the views, and
 * onActivityCreated then attaches listeners, validators and the ObjectsLoader, which every later
 * callback relies on. A successful response stores the token and user in Settings and asks the
 * loader for data. When the loader finishes, the config is refreshed and PIN-code creation starts.
 * The progress state stays on from the start of the request until the request fails or the loader
 * reports a failure.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.controls.ProgressDrawable;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.LoginResult;
import com.dordatec.gulfstream.models.ObjectsLoader;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.PinCodeActivity;
import com.dordatec.gulfstream.screens.RegistrationHelpActivity;
import com.dordatec.gulfstream.screens.utils.HintActivity;
import com.dordatec.gulfstream.screens.utils.WebViewActivity;
import com.dordatec.gulfstream.serverlegacy.AuthService;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.dordatec.gulfstream.utils.validators.ConfirmPassValidator;
import com.dordatec.gulfstream.utils.validators.EmailValidator;
import com.dordatec.gulfstream.utils.validators.PassValidator;

public class RegistrationFragment extends Fragment implements View.OnClickListener{
    private TextInputLayout ilName;
    private TextInputLayout ilEmail;
    private TextInputLayout ilPass;
    private TextInputLayout ilConfirmPass;
    private EditText etName;
    private EditText etEmail;
    private EditText etPass;
    private EditText etConfirmPass;
    private Button btnRegister;
    private View progressView;
    private TextView btnAgreement;
    private View btnHelp;
    private ImageViewEx btnHint;
    private EmailValidator emailValidator;
    private PassValidator passValidator;
    private ConfirmPassValidator confirmPassValidator;

    private ObjectsLoader objectsLoader = null;

    /**
     * Runs once the loader has delivered its data after registration: it refreshes the config,
     * then hands off to PIN-code creation in the host activity.
     */
    private ObjectsLoader.OnLoadedListener loadedListener = (configData, payTypeData) -> {
        ConfigManager.updateConfig();
        PinCodeActivity.createPinCode(getActivity());
    };

    /**
     * Callback for the register request. onSuccess does not hide the progress, so the form stays
     * locked while the loader continues. It is unlocked only by onError or by the loader's failure
     * listener.
     */
    private CallListener registerCallListener = new CallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            showProgress();
        }

        @Override
        protected void onSuccess(ApiResult response) {
            super.onSuccess(response);
            // Stores the token and user before requesting data, so the loader's calls run with the
            // new session already saved.
            LoginResult loginResult = response.getData(LoginResult.class);
            Settings.INSTANCE.setUserToken(loginResult.getAccessToken());
            Settings.INSTANCE.setUser(loginResult.getUser());
            Settings.INSTANCE.save();
            objectsLoader.requestNeededData();

            // The response may arrive after the fragment has been detached, and then getContext()
            // is null.
            if (getContext() != null)
                FirebaseMessagingServiceEx.updateToken(getContext().getApplicationContext());
        }

        @Override
        protected void onError(ApiResult response) {
            super.onError(response);
            dismissProgress();
        }

        @Override
        protected void showError(Request r, ApiResult response) {
            // A positive error string resource id takes priority. Otherwise the server's message
            // text is shown.
            UiHelper.showSnackbar(getActivity(), response.getErrorStringRes() > 0 ? getString(response.getErrorStringRes()) : response.getMsg());
        }
    };

    /**
     * Only the Done action on the keyboard submits. Other actions return false so the default
     * handling still applies.
     */
    private TextView.OnEditorActionListener actionListener = (textView, actionId, keyEvent) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            tryRegister();
            return true;
        }
        return false;
    };

    private View.OnClickListener registerClickListener = v -> tryRegister();

    private View.OnClickListener agreementClickListener = v ->
            WebViewActivity.show(getActivity(), getString(R.string.agreement_title), "https://app-privacy.example/about/privacy/", -1);

    private View.OnClickListener helpClickListener = v -> UiHelper.showActivity(getActivity(), RegistrationHelpActivity.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        ilName = view.findViewById(R.id.il_name);
        etName = view.findViewById(R.id.et_name);
        ilEmail = view.findViewById(R.id.il_email);
        etEmail = view.findViewById(R.id.et_email);
        ilPass = view.findViewById(R.id.il_pass);
        etPass = view.findViewById(R.id.et_pass);
        ilConfirmPass = view.findViewById(R.id.il_confirm_pass);
        etConfirmPass = view.findViewById(R.id.et_confirm_pass);
        btnRegister = view.findViewById(R.id.btn_register);
        progressView = view.findViewById(R.id.progress_view);
        btnAgreement = view.findViewById(R.id.btn_agreement);
        btnHelp = view.findViewById(R.id.btn_help);
        btnHint = view.findViewById(R.id.btn_hint);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the confirm-password field submits from the keyboard, because it is the last field
        // in the form.
        etConfirmPass.setOnEditorActionListener(actionListener);
        btnRegister.setOnClickListener(registerClickListener);
        btnAgreement.setOnClickListener(agreementClickListener);
        btnHelp.setOnClickListener(helpClickListener);

        emailValidator = new EmailValidator(ilEmail, etEmail);
        passValidator = new PassValidator(ilPass, etPass);
        confirmPassValidator = new ConfirmPassValidator(ilConfirmPass, etPass, etConfirmPass);

        registerCallListener.register();

        // The saved state from onSaveInstanceState is passed back here, so the loader can resume
        // after the fragment is recreated.
        objectsLoader = new ObjectsLoader(this, savedInstanceState, loadedListener);
        // Needed because the success path leaves the progress on. Without this listener, a failed
        // load would leave the form locked.
        objectsLoader.setFailureListener(() -> dismissProgress());
        objectsLoader.setIgnoreCache(true);
        objectsLoader.setNeedCheckTerminates(false);

        // btnHint is the only view given this fragment as its click listener, so onClick does not
        // check which view was clicked.
        btnHint.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Depends on objectsLoader, which is created in onActivityCreated.
        objectsLoader.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loader sees the result before the base class handles it.
        objectsLoader.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void tryRegister() {
        UiHelper.hideKeyboard(getActivity());
        // The non-short-circuit & runs all three validators even after one fails, so every invalid
        // field shows its own error at once. With &&, an invalid email would hide any password
        // errors.
        if (emailValidator.validate() & passValidator.validate() & confirmPassValidator.validate()) {
            // The name is trimmed here, while the email and password come from their validators.
            AuthService.register(
                    etName.getText().toString().trim(),
                    emailValidator.getEmail(),
                    passValidator.getValue(),
                    android.provider.Settings.Secure.getString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID),
                    registerCallListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Shows the password hint, anchored to the hint button's main image, with a question-mark
        // icon and a rounded gray background.
        HintActivity.show(getActivity(), getString(R.string.password_hint),
                R.drawable.icon_questionmark_on_white,
                btnHint.getMainImageView(),
                R.drawable.rectangle_rounded_solid_gray4,
                R.color.gray7);
    }

    /**
     * Draws a 25-unit spinner with a 2-unit stroke as the background of progressView. It then
     * clears the button text and locks every input and button, so no second request or navigation
     * can start while one is running.
     */
    private void showProgress() {
        ProgressDrawable progressDrawable = new ProgressDrawable(btnRegister);
        progressDrawable.setSize(25);
        progressDrawable.setStrokeWidth(2);
        progressDrawable.setColorIds(R.color.white);
        progressView.setBackground(progressDrawable);
        progressDrawable.start();

        btnRegister.setText("");
        btnRegister.setClickable(false);
        etName.setEnabled(false);
        etEmail.setEnabled(false);
        etPass.setEnabled(false);
        etConfirmPass.setEnabled(false);
        btnHint.setClickable(false);
        btnAgreement.setClickable(false);
        btnHelp.setClickable(false);
    }

    /**
     * Reverses each step of showProgress. The instanceof check stops the spinner only if one is
     * set. A repeated call finds a null background and skips stop, since null instanceof anything
     * is false.
     */
    private void dismissProgress() {
        Drawable background = progressView.getBackground();
        if (background instanceof ProgressDrawable)
            ((ProgressDrawable) background).stop();
        progressView.setBackground(null);

        // Restores the label that showProgress cleared.
        btnRegister.setText(getString(R.string.register));
        btnRegister.setClickable(true);
        etName.setEnabled(true);
        etEmail.setEnabled(true);
        etPass.setEnabled(true);
        etConfirmPass.setEnabled(true);
        btnHint.setClickable(true);
        btnAgreement.setClickable(true);
        btnHelp.setClickable(true);
    }
}
