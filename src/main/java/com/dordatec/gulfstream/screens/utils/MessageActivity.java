/*
 * Shows a simple message screen with an optional title and icon and an OK button, and returns
 * RESULT_OK however it is dismissed. All show overloads lead to the one that takes strings, an
 * icon id and a request code. The resource-id variants resolve their strings first and treat a
 * title id of zero or less as no title. The icon is drawn above the title text, and the screen
 * fades in and out.
 */
package com.dordatec.gulfstream.screens.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ProtectedActivity;

public class MessageActivity extends ProtectedActivity {

    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnOk;

    private View.OnClickListener okClickListener = v -> onBackPressed();

    public MessageActivity() {
        super(R.layout.activity_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        btnOk = findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(getTitleExtra()))
            tvTitle.setText(getTitleExtra());
        // The title view is hidden when no non-empty title arrived; show adds the extra only for a
        // non-empty title.
        tvTitle.setVisibility(!TextUtils.isEmpty(getTitleExtra()) ? View.VISIBLE : View.GONE);
        tvMessage.setText(getMessage());
        // The icon sits on top of the title view, so when the title is hidden the icon is hidden
        // too.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, getIcon(), null, null);
        btnOk.setOnClickListener(okClickListener);
    }

    @Override
    public void onBackPressed() {
        // The OK button and back both end here, and the result is set before super finishes the
        // activity.
        setResult(RESULT_OK);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }

    private String getTitleExtra() {
        return getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : null;
    }

    private String getMessage() {
        return getIntent().getStringExtra("message");
    }

    private Drawable getIcon() {
        // -1 means no icon, which is what every overload without an icon passes.
        int iconId = getIntent().getIntExtra("iconId", -1);
        return iconId != -1 ? ContextCompat.getDrawable(this, iconId) : null;
    }

    public static void show(Activity activity, int titleId, int messageId) {
        show(activity, titleId, messageId, -1);
    }

    public static void show(Activity activity, int titleId, int messageId, int requestCode) {
        // A titleId of 0 or less means no title; messageId is always resolved, so it must be a
        // valid string resource.
        show(activity, titleId <= 0 ? null : activity.getString(titleId), activity.getString(messageId), requestCode);
    }

    public static void show(Activity activity, int titleId, int messageId, int iconId, int requestCode) {
        show(activity, titleId <= 0 ? null : activity.getString(titleId), activity.getString(messageId), iconId, requestCode);
    }

    public static void show(Activity activity, String title, String message) {
        show(activity, title, message, -1);
    }

    public static void show(Activity activity, String title, String message, int requestCode) {
        show(activity, title, message, -1, requestCode);
    }

    public static void show(Activity activity, String title, String message, int iconId, int requestCode) {
        Intent intent = new Intent(activity, MessageActivity.class);
        if (!TextUtils.isEmpty(title))
            intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("iconId", iconId);
        UiHelper.showActivity(activity, intent, requestCode);
        // fade_in here pairs with the fade_out in onBackPressed.
        activity.overridePendingTransition(R.anim.fade_in, 0);
    }

}
