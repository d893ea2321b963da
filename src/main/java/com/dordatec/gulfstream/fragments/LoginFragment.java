/*
 * Signs a user in from an email and password form. Tapping the login button or pressing Done on
 * the password field runs tryLogin, which validates both fields and then calls AuthService.login
 * with the credentials and the device id, with loginCallListener receiving the outcome. On success
 * the token and user go into Settings and objectsLoader is asked for the needed data; once it
 * loads, the config is updated and PIN code creation starts. The form stays locked from the start
 * of the call until an error or a loader failure. The validators, the loader and the listener
 * registration are all set up in onActivityCreated, and later calls depend on them.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.gallarix.controls.ProgressDrawable;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.Errors;
import com.dordatec.gulfstream.models.LoginResult;
import com.dordatec.gulfstream.models.ObjectsLoader;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.ForgotPassActivity;
import com.dordatec.gulfstream.screens.PinCodeActivity;
import com.dordatec.gulfstream.screens.RegistrationHelpActivity;
import com.dordatec.gulfstream.serverlegacy.AuthService;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.dordatec.gulfstream.utils.validators.EmailValidator;
import com.dordatec.gulfstream.utils.validators.PassValidator;

public class LoginFragment extends Fragment {

    private TextInputLayout ilEmail;
    private EditText etEmail;
    private TextInputLayout ilPass;
    private EditText etPass;
    private Button btnLogin;
    private View progressView;

    private View btnAbout;
    private View btnHelp;
    private TextView btnForgotPass;

    private PassValidator passValidator;
    private EmailValidator emailValidator;

    /**
     * Stays null until onActivityCreated, yet onSuccess, onSaveInstanceState and onActivityResult
     * all dereference it.
     */
    private ObjectsLoader objectsLoader = null;
    /**
     * Runs once the loader has finished. The progress state is not dismissed here, so the form
     * stays locked while the PIN code screen starts.
     */
    private ObjectsLoader.OnLoadedListener loadedListener = (objects, extras) -> {
        ConfigManager.updateConfig();
        PinCodeActivity.createPinCode(getActivity());
    };

    /**
     * Its callbacks drive the locked and unlocked form states. It is registered in
     * onActivityCreated, before any login can be sent.
     */
    private CallListener loginCallListener = new CallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            LoginResult data = result.getData(LoginResult.class);
            // The token and user are saved before any data is requested, so they stay stored even
            // if the loading that follows fails.
            Settings.INSTANCE.setUserToken(data.getAccessToken());
            Settings.INSTANCE.setUser(data.getUser());
            Settings.INSTANCE.save();

            // The progress state is left on here. Only the loader's failure listener or the loaded
            // path ends it.
            objectsLoader.requestNeededData();

            // This guards against the response arriving after the fragment has been detached.
            if (getContext() != null) {
                // when user is login we have to update push token
                FirebaseMessagingServiceEx.updateToken(getContext().getApplicationContext());
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            dismissProgress();
        }

        @Override
        protected void showError(Request request, ApiResult result) {
            // A positive string resource id wins; otherwise the server message is shown. For
            // example, an id of 0 falls back to getMsg().
            UiHelper.showSnackbar(getActivity(), result.getErrorStringRes() > 0 ? getString(result.getErrorStringRes()) : result.getMsg());

            // The "login" key maps to the email field and "password" maps to the password field.
            // With no Errors payload, only the snackbar appears.
            Errors data = result.getData(Errors.class);
            if (data == null)
                return;

            if (!TextUtils.isEmpty(data.get("login")))
                emailValidator.setError(data.get("login"));

            if (!TextUtils.isEmpty(data.get("password")))
                passValidator.setError(data.get("password"));
        }
    };

    private TextView.OnEditorActionListener actionListener = (view, actionId, event) -> {
        // Only the Done action submits and returns true to consume the event. Any other action
        // returns false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            tryLogin();
            return true;
        }

        return false;
    };

    private View.OnClickListener loginClickListener = v -> tryLogin();
    private View.OnClickListener aboutClickListener = v -> Utils.openUrl(getContext(), getString(R.string.sub_url));
    private View.OnClickListener helpClickListener = v -> UiHelper.showActivity(getActivity(), RegistrationHelpActivity.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        ilEmail = (TextInputLayout) view.findViewById(R.id.il_email);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        ilPass = (TextInputLayout) view.findViewById(R.id.il_pass);
        etPass = (EditText) view.findViewById(R.id.et_pass);
        btnForgotPass = (TextView) view.findViewById(R.id.btn_forgot_pass);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        progressView = view.findViewById(R.id.progress_view);

        btnAbout = view.findViewById(R.id.btn_about);
        btnHelp = view.findViewById(R.id.btn_help);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        etPass.setOnEditorActionListener(actionListener);
        btnLogin.setOnClickListener(loginClickListener);

        // The current email text, which may be empty, is passed along so the reset screen can
        // start from it.
        btnForgotPass.setOnClickListener(v -> ForgotPassActivity.show(getContext(), etEmail.getText().toString()));

        btnAbout.setOnClickListener(aboutClickListener);
        btnHelp.setOnClickListener(helpClickListener);

        // tryLogin and showError use these validators, so they must exist before any listener can
        // fire.
        emailValidator = new EmailValidator(ilEmail, etEmail);
        passValidator = new PassValidator(ilPass, etPass);

        loginCallListener.register();

        // The saved state is passed in so the loader can restore what onSaveInstanceState stored
        // for it.
        objectsLoader = new ObjectsLoader(this, savedInstanceState, loadedListener);
        // This is the only path that unlocks the form when login succeeded but loading the data
        // did not.
        objectsLoader.setFailureListener(() -> dismissProgress());
        // The loader is configured here, before any login, because requestNeededData is reached
        // only from onSuccess.
        objectsLoader.setIgnoreCache(true);
        objectsLoader.setNeedCheckTerminates(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        objectsLoader.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is forwarded to the loader before the base handling runs.
        objectsLoader.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void tryLogin() {
        UiHelper.hideKeyboard(getActivity());

        // Because of the short-circuit, passValidator.validate() is never called when the email
        // fails, so at most the email problem is reported on that attempt.
        if (!emailValidator.validate() || !passValidator.validate())
            return;

        // the device's ANDROID_ID is sent along with the credentials
        AuthService.login(
                emailValidator.getEmail(),
                passValidator.getValue(),
                android.provider.Settings.Secure.getString(getContext().getContentResolver(), "android_id"),
                loginCallListener
        );
    }

    private void showProgress() {
        // The button label is swapped for a spinner drawn in progressView, and every input and
        // button is disabled so a second login cannot start while the call runs.
        ProgressDrawable progressDrawable = new ProgressDrawable(btnLogin);
        progressDrawable.setSize(25);
        progressDrawable.setStrokeWidth(2);
        progressDrawable.setColorIds(R.color.white);
        progressView.setBackground(progressDrawable);
        progressDrawable.start();
        btnLogin.setText("");
        btnLogin.setClickable(false);
        etEmail.setEnabled(false);
        etPass.setEnabled(false);
        btnForgotPass.setClickable(false);
        btnAbout.setClickable(false);
        btnHelp.setClickable(false);
    }

    private void dismissProgress() {
        Drawable d = progressView.getBackground();
        // The instanceof check covers calls made when no spinner was installed, for example a
        // loader failure after the background was already cleared.
        if (d instanceof ProgressDrawable)
            ((ProgressDrawable) d).stop();

        progressView.setBackground(null);
        // The label is restored from R.string.login, since showProgress emptied it.
        btnLogin.setText(getString(R.string.login));
        btnLogin.setClickable(true);
        etEmail.setEnabled(true);
        etPass.setEnabled(true);
        btnForgotPass.setClickable(true);
        btnAbout.setClickable(true);
        btnHelp.setClickable(true);
    }

}
