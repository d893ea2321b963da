/*
 * Lets the user name a newly added object and saves that name on the server and locally. It then
 * reloads the agreement list and returns to the caller screen with the new object selected.
 * continueAddObject sends the name. On success the agreement id is recorded and the list fetched,
 * and processAgreements picks the new agreement out of the fresh list. agreementId, kept across
 * recreation, shows the name was saved and decides whether onActivityResult refetches. Back leaves
 * for the home screen instead of returning to earlier steps.
 */
package com.dordatec.gulfstream.screens.objects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.dialogs.ProgressFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;

import java.util.ArrayList;
import java.util.List;

public class ObjectNameActivity extends ProtectedActivity {

  private TextInputLayout ilName;
  private EditText etName;
  private Button btnContinue;

  /**
   * Stays -1 until the name is saved. Any other value means the agreement list should be loaded
   * and this id looked up in it.
   */
  private int agreementId = -1;
  private EmptyValidator validator;

  private AppCallListener setNameCallListener = new AppCallListener(this) {

    @Override
    protected void onSuccess(ApiResult response) {
      super.onSuccess(response);
      // A saved name ends the add flow, so the remembered contract number is cleared.
      Settings.INSTANCE.setLastContractNumber(null);
      Settings.INSTANCE.save();

      Agreement agreement = getAgreement();
      // Sets the entered name on the agreement read from the intent, then mirrors it into
      // ObjectManager under its id.
      agreement.setShortName(validator.getValue().trim());

      ObjectManager.getInstance(agreement.getId()).setName(agreement.getShortName());
      ObjectManager.save();

      agreementId = agreement.getId();
      AgreementsService.getAgreements(getContractsCallListener);
    }
  };

  private AppCallListener getContractsCallListener = new AppCallListener(this, false) {

    @Override
    protected void onStart() {
      super.onStart();
      ProgressFragment.show(ObjectNameActivity.this);
    }

    @Override
    public void onSuccess(Request request, ApiResult result) {
      super.onSuccess(request, result);
      ProgressFragment.dismiss(ObjectNameActivity.this);

      // Cached results are ignored; only fresh server data drives processAgreements.
      if (!result.isFromCache()) {
        Agreements agreements = result.getData(Agreements.class);
        processAgreements(agreements.getAgreements());
      }
    }

    @Override
    public void onError(Request request, ApiResult result) {
      super.onError(request, result);
      ProgressFragment.dismiss(ObjectNameActivity.this);
      // When retryCall returns true, the failure goes to the connection-error screen for the
      // agreements request.
      if (this.retryCall(request, result)) {
        ConnectionErrorActivity.show(getActivity(),
                null,
                ConnectionErrorActivity.Method.AGREEMENTS,
                result.getMsg());
      }
    }

    @Override
    protected void showError(Request request, ApiResult result) {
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

  public ObjectNameActivity() {
    super(R.layout.activity_object_name);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.object_adding);

    // Up navigation is hidden, in line with the back handling below that leaves the flow.
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    // Restores the saved id after recreation, so a pending refetch can still find the new object.
    agreementId = savedInstanceState != null ? savedInstanceState.getInt("agreement") : agreementId;
    ilName = findViewById(R.id.il_name);
    etName = findViewById(R.id.et_name);
    btnContinue = findViewById(R.id.btn_continue);

    validator = new EmptyValidator(ilName, etName);
    etName.setOnEditorActionListener(actionListener);
    btnContinue.setOnClickListener(clickListener);

    setNameCallListener.register();
    getContractsCallListener.register();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("agreement", agreementId);
  }

  @Override
  public void onBackPressed() {
    // Back sends the user to the launcher home screen instead of reopening earlier steps of the
    // flow.
    Intent startMain = new Intent(Intent.ACTION_MAIN);
    startMain.addCategory(Intent.CATEGORY_HOME);
    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(startMain);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 5:
        // Codes 5 and 6 refetch, or use the returned list, only once the name has been saved.
        if (agreementId != -1) {
          AgreementsService.getAgreements(getContractsCallListener);
        }
        break;
      case 6:
        if (agreementId != -1) {
          if (data != null) {
            processAgreements((ArrayList<Agreement>) data.getSerializableExtra("data"));
          } else {
            AgreementsService.getAgreements(getContractsCallListener);
          }
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void processAgreements(List<Agreement> agreements) {
    Agreements.sortByOrder(agreements, Settings.INSTANCE.getAgreementsOrder());
    Agreements.handleNewAgreements(agreements);

    // Finds the new object by the recorded id. Example: if id 42 is in the list, it becomes the
    // selected object along with one of its active panels, and the caller screen receives it plus
    // reload=true.
    Agreement agreement = Agreements.getItem(agreements, agreementId);
    Intent intent = new Intent(this, (Class<? extends Activity>) getIntent().getSerializableExtra("class"));
    if (agreement != null) {
      Settings.INSTANCE.setSelectedObjectId(agreement.getId());
      // The selection also records an active panel of the agreement, and ConfigManager is updated
      // for that object and panel pair.
      Settings.INSTANCE.setSelectedPanelId(agreement.getAnyActivePanel().getId());
      ConfigManager.updateTotal(agreement.getId(), agreement.getAnyActivePanel().getId());

      intent.putExtra("agreement", agreement);
      intent.putExtra("reload", true);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    } else {
      // If the id is not in the list, the caller is just brought forward with no selection.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    startActivity(intent);
  }

  private void continueAddObject() {
    if (validator.validate()) {
      UiHelper.hideKeyboard(this);
      // Sends the trimmed name for the agreement id taken from the intent.
      AgreementsService.setName(getAgreement().getId(), validator.getValue().trim(), null, setNameCallListener);
    }
  }

  private Agreement getAgreement() {
    return (Agreement) getIntent().getSerializableExtra("agreement");
  }

  public static void show(Context context, Agreement agreement, Class<? extends Activity> cls) {
    Intent intent = new Intent(context, ObjectNameActivity.class);
    intent.putExtra("class", cls);
    // Both extras are needed: "class" is where processAgreements returns, and "agreement" supplies
    // the id to name.
    intent.putExtra("agreement", agreement);
    context.startActivity(intent);
  }
}
