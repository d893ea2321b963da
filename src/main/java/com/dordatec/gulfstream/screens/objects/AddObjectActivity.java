/*
 * Lets the user enter a contract number, asks the server to add that object, then routes by the
 * answer. continueAddObject checks the field, remembers the number in Settings and sends it. A
 * main user goes on to SMS confirmation. Any other user sees a "bid sent" message, and once it
 * closes the agreement list is fetched again and the user is sent on. The needGetContracts flag,
 * kept across recreation, decides whether onActivityResult refetches. The screen to return to is
 * the caller's class, which show() passes in the "class" extra.
 */
package com.dordatec.gulfstream.screens.objects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.dialogs.ProgressFragment;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.AddObjectResult;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.screens.utils.MessageActivity;
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;

import java.util.ArrayList;
import java.util.List;

public class AddObjectActivity extends ProtectedActivity {

  private TextInputLayout ilNumber;
  private EditText etNumber;
  private Button btnContinue;

  /**
   * Becomes true only after the bid-sent message closes. It is saved in onSaveInstanceState so a
   * recreated screen still knows whether results for codes 5 and 6 should load agreements.
   */
  private boolean needGetContracts = false;
  private EmptyValidator validator;

  private CallListener addObjectCallListener = new AppCallListener(this) {

    @Override
    protected void onSuccess(ApiResult response) {
      super.onSuccess(response);
      AddObjectResult addObjectResult = response.getData(AddObjectResult.class);
      // A main user must confirm with an SMS code on the next screen, which carries the caller
      // class along for the final return.
      if (addObjectResult.isRegisteredAsMainUser()) {
        ConfirmAddObjectActivity.show(getActivity(), addObjectResult, (Class<? extends Activity>) getIntent().getSerializableExtra("class"));
      } else {
        // Otherwise a request went to the owner, and the pending-requests flag is saved before the
        // message appears.
        Settings.INSTANCE.setHasAccessRequests(true);
        Settings.INSTANCE.save();

        // result comes back to onActivityResult with request code 8
        MessageActivity.show(getActivity(),
                getString(R.string.bid_sent),
                getString(R.string.bid_description, addObjectResult.getSubUserData().getOwner()),
                8);
      }
    }

    @Override
    protected void showError(Request request, ApiResult apiResult) {
      // A server message appears as a field error under the number input; only an empty message
      // falls back to the default error display.
      if (TextUtils.isEmpty(apiResult.getMsg())) {
        super.showError(request, apiResult);
      } else {
        validator.setError(apiResult.getMsg());
      }
    }
  };

  private AppCallListener getContractsCallListener = new AppCallListener(this, false) {
    @Override protected void onStart() {
      super.onStart();

      ProgressFragment.show(AddObjectActivity.this);
    }

    @Override protected void onSuccess(ApiResult result) {
      super.onSuccess(result);
      ProgressFragment.dismiss(AddObjectActivity.this);

      // Only fresh server data drives navigation; a cached result just closes the progress
      // indicator.
      if (!result.isFromCache()) {
        Agreements agreements = result.getData(Agreements.class);
        processAddSubUser(agreements.getAgreements());
      }
    }

    @Override public void onError(Request request, ApiResult apiResult) {
      super.onError(request, apiResult);
      ProgressFragment.dismiss(AddObjectActivity.this);

      // When retryCall returns true, the failure is handed to the connection-error screen for the
      // agreements request.
      if (this.retryCall(request, apiResult)) {
        ConnectionErrorActivity.show(getActivity(),
                null,
                ConnectionErrorActivity.Method.AGREEMENTS,
                apiResult.getMsg());
      }
    }

    // Overridden with no body, so this call shows no error through the base display; onError deals
    // with failures instead.
    @Override protected void showError(Request request, ApiResult apiResult) {
    }
  };

  private final View.OnClickListener clickListener = v -> {
    if (v.getId() == R.id.btn_continue) {
      continueAddObject();
    }
  };

  private TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      continueAddObject();
      return true;
    }
    return false;
  };

  public AddObjectActivity() {
    super(R.layout.activity_add_object);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.object_adding);
    ilNumber = findViewById(R.id.il_number);
    etNumber = findViewById(R.id.et_number);
    btnContinue = findViewById(R.id.btn_continue);

    // Restores the flag after recreation; on a fresh start the field keeps its initial false.
    needGetContracts = savedInstanceState != null ? savedInstanceState.getBoolean("needGetContracts") : needGetContracts;

    validator = new EmptyValidator(ilNumber, etNumber);
    etNumber.setOnEditorActionListener(actionListener);
    btnContinue.setOnClickListener(clickListener);

    // Prefills the last number sent. It stays stored until the bid-sent message is closed or a
    // name is saved for a new object.
    etNumber.setText(Settings.INSTANCE.getLastContractNumber());

    addObjectCallListener.register();
    getContractsCallListener.register();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("needGetContracts", needGetContracts);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Codes 5 and 6 only lead to a fetch once the bid was sent; before that they are ignored.
      case 5:
        if(needGetContracts) {
          AgreementsService.getAgreements(getContractsCallListener);
        }
        break;
      case 6:
        if (needGetContracts) {
          // A returned list is used directly; without data the agreements are fetched again.
          if (data != null) {
            processAddSubUser((ArrayList<Agreement>) data.getSerializableExtra("data"));
          } else {
            AgreementsService.getAgreements(getContractsCallListener);
          }
        }
        break;
      case 8:
        // the "bid sent" message was closed
        Settings.INSTANCE.setLastContractNumber(null);
        Settings.INSTANCE.save();

        needGetContracts = true;
        AgreementsService.getAgreements(getContractsCallListener);
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void processAddSubUser(List<Agreement> agreements) {
    Agreements.sortByOrder(agreements, Settings.INSTANCE.getAgreementsOrder());
    Agreements.handleNewAgreements(agreements);

    // With no agreements the app restarts at ObjectsActivity in a fresh task, using
    // NEW_TASK|CLEAR_TASK. Otherwise the caller screen is brought forward with CLEAR_TOP, which
    // removes the screens above it.
    Intent intent = new Intent(this, agreements.isEmpty() ? ObjectsActivity.class : (Class<? extends Activity>) getIntent().getSerializableExtra("class"));
    intent.setFlags(agreements.isEmpty() ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    overridePendingTransition(0, R.anim.fade_out);
  }

  private void continueAddObject() {
    if (validator.validate()) {
      UiHelper.hideKeyboard(this);
      // The value is trimmed so stray spaces are neither stored nor sent. It is saved before the
      // call so the field is prefilled if the user comes back.
      String number = validator.getValue().trim();
      Settings.INSTANCE.setLastContractNumber(number);
      Settings.INSTANCE.save();
      AccessRequestsService.addObject(number, addObjectCallListener);
    }
  }

  public static void show(Activity activity) {
    Intent intent = new Intent(activity, AddObjectActivity.class);
    // The caller's class is stored so later screens in this flow can return to it.
    intent.putExtra("class", activity.getClass());
    UiHelper.showActivity(activity, intent);
  }
}
