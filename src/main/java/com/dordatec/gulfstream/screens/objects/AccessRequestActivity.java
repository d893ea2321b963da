/*
 * Shows a screen telling the user that an access request was sent to the owner named in the "name"
 * extra. show() puts that extra, and onCreate builds the description text from it.
 */
package com.dordatec.gulfstream.screens.objects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ProtectedActivity;

public class AccessRequestActivity extends ProtectedActivity {

  private TextView tvDescription;

  public AccessRequestActivity() {
    super(R.layout.activity_access_request);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tvDescription = findViewById(R.id.tv_description);
    tvDescription.setText(getString(R.string.bid_description, getAcceptorName()));
  }

  private String getAcceptorName() {
    return getIntent().getStringExtra("name");
  }

  /**
   * Starts this screen through UiHelper and stores the acceptor name under the "name" key that
   * getAcceptorName reads back.
   */
  public static void show(Activity activity, String acceptorName) {
    Intent intent = new Intent(activity, AccessRequestActivity.class);
    intent.putExtra("name", acceptorName);
    UiHelper.showActivity(activity, intent);
  }
}
