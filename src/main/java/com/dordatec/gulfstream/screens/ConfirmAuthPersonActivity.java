/*
 * Collects an SMS code for an authorized-person request and sends it for verification, using the
 * request id, title and phone number that show puts in the extras. A 60-second countdown in
 * tvTimer keeps the resend button disabled until the countdown runs out. Confirming goes through
 * confirmCallListener, which returns RESULT_OK and finishes on success. Resending goes through
 * resendCodeToSmsCallListener, which restarts the countdown on success. On error, both listeners
 * show a non-empty server message on the code field through the validator and otherwise fall back
 * to the inherited error display.
 */
package com.dordatec.gulfstream.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.serverlegacy.AuthPersonsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ConfirmAuthPersonActivity extends ToolbarActivity implements View.OnClickListener {

    private TextView tvHint;
    private TextView tvTimer;
    private TextInputLayout ilCode;
    private EditText etCode;
    private Button btnContinue;
    private ImageViewEx ivRefresh;
    private View btnSendCode;

    private EmptyValidator validator;
    /**
     * Uses mm:ss, so a duration that stays under one hour is shown as minutes and seconds.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    private long startTime = 0;
    /**
     * Drives the countdown on the main thread: the runnable posts itself again every second until
     * the 60 seconds run out.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Time left in a 60-second window, formatted as mm:ss. Formatting new Date(millis) in
            // UTC gives a correct minute and second count.
            long millis = 1000 * 60 - (System.currentTimeMillis() - startTime);
            // For example, 15,200 ms after startTime the remainder is 44,800 ms, shown as 00:44.
            // At zero or below, the timer hides, resend is re-enabled and the refresh icon gets
            // the gray1_50 tint.
            if (millis <= 0) {
                tvTimer.setVisibility(View.GONE);
                btnSendCode.setEnabled(true);
                ivRefresh.setImageTint(ColorStateList.valueOf(ContextCompat.getColor(ConfirmAuthPersonActivity.this, R.color.gray1_50)));
            } else {
                tvTimer.setText(timeFormat.format(new Date(millis)));
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * On success, RESULT_OK is set before finish() so the caller receives it.
     */
    private CallListener confirmCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            ConfirmAuthPersonActivity.this.setResult(RESULT_OK);
            ConfirmAuthPersonActivity.this.finish();
        }

        // A non-empty server message is shown as an error on the code input; an empty one uses the
        // AppCallListener default.
        @Override
        protected void showError(Request request, ApiResult result) {
            if (TextUtils.isEmpty(result.getMsg())) {
                super.showError(request, result);
            } else {
                validator.setError(result.getMsg());
            }
        }
    };

    /**
     * A successful resend restarts the 60-second window.
     */
    private CallListener resendCodeToSmsCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            startTimer();
        }

        @Override
        protected void showError(Request request, ApiResult result) {
            if (TextUtils.isEmpty(result.getMsg())) {
                super.showError(request, result);
            } else {
                validator.setError(result.getMsg());
            }
        }
    };

    public ConfirmAuthPersonActivity() {
        super(R.layout.activity_confirm_auth_person);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(getTitleExtra());

        tvHint = findViewById(R.id.tv_hint);
        ilCode = findViewById(R.id.il_code);
        etCode = findViewById(R.id.et_code);
        btnContinue = findViewById(R.id.btn_continue);
        ivRefresh = findViewById(R.id.iv_refresh);
        btnSendCode = findViewById(R.id.btn_send_code);
        tvTimer = findViewById(R.id.tv_timer);

        validator = new EmptyValidator(ilCode, etCode);
        // Sets UTC so the millisecond count formats as a plain duration with no local offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        etCode.setOnEditorActionListener(actionListener);
        btnContinue.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        tvHint.setText(getString(R.string.enter_code_from_sms, getPhone()));
        startTimer();
        confirmCallListener.register();
        resendCodeToSmsCallListener.register();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                confirm();
                break;

            case R.id.btn_send_code:
                AuthPersonsService.sendSmsCode(getRequestId(), resendCodeToSmsCallListener);
                break;
        }
    }

    /**
     * Resets the window start to now and runs the first tick immediately, disabling resend and
     * tinting the icon black_12 until the window expires.
     */
    private void startTimer() {
        tvTimer.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
        timerHandler.post(timerRunnable);
        btnSendCode.setEnabled(false);
        ivRefresh.setImageTint(ColorStateList.valueOf(ContextCompat.getColor(ConfirmAuthPersonActivity.this, R.color.black_12)));
    }

    /**
     * Returns 0 when the extra is absent, and that id is sent to the server as is.
     */
    private int getRequestId() {
        return getIntent().getIntExtra("id", 0);
    }

    private String getTitleExtra() {
        return getIntent().getStringExtra("title");
    }

    private String getPhone() {
        return getIntent().getStringExtra("number");
    }

    /**
     * Sends nothing unless the validator accepts the field, and trims the code before sending it.
     */
    private void confirm() {
        if (validator.validate()) {
            UiHelper.hideKeyboard(this);
            AuthPersonsService.verifyRequest(getRequestId(), validator.getValue().trim(), confirmCallListener);
        }
    }

    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME Done runs the same path as the continue button and consumes the event; other
            // actions fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm();
                return true;
            }

            return false;
        }
    };

    /**
     * The extra keys written here are the ones read by getRequestId, getTitleExtra and getPhone.
     */
    public static void show(Activity activity, int requestId, String title, String phone, int requestCode) {
        Intent intent = new Intent(activity, ConfirmAuthPersonActivity.class);
        intent.putExtra("id", requestId);
        intent.putExtra("title", title);
        intent.putExtra("number", phone);
        UiHelper.showActivity(activity, intent, requestCode);
    }
}
