/*
 * Asks a main user for the SMS code sent while adding an object and checks it with the server. A
 * one-minute countdown runs from onCreate and again after each accepted resend. While it runs, the
 * resend button stays disabled and its icon dimmed. A verified code returns the agreement, whose
 * short name is stored locally before the naming screen opens. The request id comes from the
 * AddObjectResult in the "data" extra. The caller class in "class" is passed on, or used to return
 * after the listed server errors.
 */
package com.dordatec.gulfstream.screens.objects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.agreements.AddObjectResult;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ConfirmAddObjectActivity extends ProtectedActivity {

  private TextView tvHint;
  private TextView tvTimer;
  private TextInputLayout ilCode;
  private EditText etCode;
  private Button btnContinue;
  private ImageViewEx ivRefresh;
  private View btnSendCode;
  /**
   * Formats the remaining milliseconds as minutes and seconds; UTC keeps the local time zone
   * offset from shifting the duration.
   */
  private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
  {
    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * The moment the current countdown began. startTimer resets it, and the runnable measures
   * elapsed time from it.
   */
  private long startTime = 0;

  private Handler timerHandler = new Handler();
  private Runnable timerRunnable = new Runnable() {

    @Override
    public void run() {
      // Remaining time out of 60 000 ms. Example: 15 500 ms after startTimer this gives 44 500,
      // shown as 00:44, and the runnable posts itself again a second later.
      long millis = 1000*60 - (System.currentTimeMillis() - startTime);
      int timeForCall = (int) millis;
      // When time is up the timer hides, resend is enabled and the icon returns to full white. No
      // further post is made, which ends the loop.
      if (timeForCall <= 0) {
        tvTimer.setVisibility(View.GONE);
        btnSendCode.setEnabled(true);
        ivRefresh.setImageTint(ColorStateList.valueOf(ContextCompat.getColor(ConfirmAddObjectActivity.this,
                R.color.white)));
      } else {
        tvTimer.setText(timeFormat.format(new Date(timeForCall)));
        timerHandler.postDelayed(this, 1000);
      }
    }
  };

  private EmptyValidator validator;

  private CallListener verifyObjectCallListener = new AppCallListener(this) {
    @Override
    protected void onSuccess(ApiResult response) {
      super.onSuccess(response);
      Agreement agreement = response.getData(Agreement.class);
      // The server's short name is saved as the local name of the object under its id.
      ObjectManager.getInstance(agreement.getId()).setName(agreement.getShortName());
      ObjectManager.save();

      ObjectNameActivity.show(getActivity(),
              agreement,
              (Class<? extends Activity>) getIntent().getSerializableExtra("class"));
    }

    @Override
    protected void showError(Request request, ApiResult apiResult) {
      // For these codes the message goes into a dialog instead of the field, and confirming it
      // returns to the caller screen.
      if (apiResult.getCode() == 403 ||
              apiResult.getCode() == 405 ||
              apiResult.getCode() == 1002 ||
              apiResult.getCode() == 2001 ||
              apiResult.getCode() == 2002 ||
              apiResult.getCode() == 2004 ||
              apiResult.getCode() == 2006 ||
              apiResult.getCode() == 2008 ||
              apiResult.getCode() == 9999) {
        AlertFragment.create()
                .setMessage(apiResult.getMsg())
                .setPositiveListener((dialog, which) -> {
                  // The dialog may be confirmed after the screen has begun finishing, and then
                  // nothing is started.
                  if (isFinishing()) {
                    return;
                  }

                  Intent intent = new Intent(getActivity(),
                          (Class<? extends Activity>) getIntent().getSerializableExtra("class"));
                  // CLEAR_TOP with SINGLE_TOP removes the screens above the caller and hands the
                  // intent to the existing caller instead of creating a new one.
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                  startActivity(intent);
                })
                .show(getActivity());
      } else {
        // Other errors that carry a message appear under the code field; empty ones use the
        // default display.
        if (TextUtils.isEmpty(apiResult.getMsg())) {
          super.showError(request, apiResult);
        } else {
          validator.setError(apiResult.getMsg());
        }
      }
    }
  };

  private CallListener resendCodeToSmsCallListener = new AppCallListener(this) {
    @Override
    protected void onSuccess(ApiResult apiResult) {
      super.onSuccess(apiResult);
      // Restarts the countdown only after the server has accepted the resend.
      startTimer();
    }

    @Override
    protected void showError(Request request, ApiResult apiResult) {
      if (TextUtils.isEmpty(apiResult.getMsg())) {
        super.showError(request, apiResult);
      } else {
        validator.setError(apiResult.getMsg());
      }
    }
  };

  private final View.OnClickListener clickListener = v -> {
    switch (v.getId()) {
      case R.id.btn_continue:
        continueAddObject();
        break;

      case R.id.btn_send_code:
        // Resends the code for the same request id; the button stays disabled while the countdown
        // runs.
        AccessRequestsService.resend(getData().getId(), resendCodeToSmsCallListener);
        break;
    }
  };

  private TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      continueAddObject();
      return true;
    }
    return false;
  };

  public ConfirmAddObjectActivity() {
    super(R.layout.activity_confirm_add_object);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.object_adding);
    tvHint = findViewById(R.id.tv_hint);
    ilCode = findViewById(R.id.il_code);
    etCode = findViewById(R.id.et_code);
    btnContinue = findViewById(R.id.btn_continue);
    ivRefresh = findViewById(R.id.iv_refresh);
    btnSendCode = findViewById(R.id.btn_send_code);
    tvTimer = findViewById(R.id.tv_timer);
    validator = new EmptyValidator(ilCode, etCode);

    etCode.setOnEditorActionListener(actionListener);
    btnContinue.setOnClickListener(clickListener);
    btnSendCode.setOnClickListener(clickListener);

    // Starts the countdown at once, so resend stays disabled for the first minute.
    startTimer();

    // The hint includes the main user's phone number from the result passed in.
    tvHint.setText(getString(R.string.enter_code_from_sms, getData().getMainUserData().getPhone()));

    verifyObjectCallListener.register();
    resendCodeToSmsCallListener.register();
  }

  private void startTimer() {
    tvTimer.setVisibility(View.VISIBLE);
    startTime = System.currentTimeMillis();
    // Posts the runnable at once to draw the first value; after that it posts itself again each
    // second.
    timerHandler.post(timerRunnable);
    btnSendCode.setEnabled(false);
    ivRefresh.setImageTint(ColorStateList.valueOf(ContextCompat.getColor(this,
            R.color.white_50)));
  }

  private AddObjectResult getData() {
    return (AddObjectResult) getIntent().getSerializableExtra("data");
  }

  private void continueAddObject() {
    if (validator.validate()) {
      UiHelper.hideKeyboard(this);
      // Sends the trimmed code together with the request id from the intent.
      AccessRequestsService.verifyObject(getData().getId(), validator.getValue().trim(), verifyObjectCallListener);
    }
  }

  public static void show(Context context, AddObjectResult result, Class<? extends Activity> cls) {
    Intent intent = new Intent(context, ConfirmAddObjectActivity.class);
    intent.putExtra("data", result);
    intent.putExtra("class", cls);
    context.startActivity(intent);
  }
}
