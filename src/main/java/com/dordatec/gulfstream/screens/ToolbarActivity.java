/*
 * Base screen for the app's toolbar screens: it applies the app locale, inflates the layout its
 * subclass passes to the constructor, installs an optional toolbar as the action bar and styles
 * titles through spans. From onStart to onStop it holds two broadcast receivers: one reacts to
 * connectivity changes, the other fetches agreements on a custom action, and both act only while a
 * user is logged in. onStart also records this class's simple name as the active screen, and
 * onStop clears it only if it is still this name. IP alert monitoring runs over the same
 * start-to-stop span.
 */
package com.dordatec.gulfstream.screens;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.gallarix.controls.TypefaceSpanEx;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.screens.info.Android5WarningActivity;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.IpAlertController;
import com.dordatec.gulfstream.utils.ReviewUtils;

public abstract class ToolbarActivity extends ActivityEx {
    /**
     * Starting value of textColorId, used when setTitle builds the title span.
     */
    public static final int DEFAULT_TEXT_COLOR_ID = R.color.white;

    private final int layoutResId;
    private Toolbar toolbar = null;
    /**
     * Read only when setTitle builds a title, so a color set afterwards doesn't restyle a title
     * already shown; setSubTitle ignores it and always uses white_70.
     */
    private int textColorId = DEFAULT_TEXT_COLOR_ID;

    /**
     * Callback for AgreementsService.getAgreements; super runs first so the base listener's shared
     * handling still happens, and cached results are skipped so agreements are handled only on
     * data fresh from the server.
     */
    private AppCallListener getAgreementsCallListener = new AppCallListener(this) {
        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            if (!result.isFromCache()) {
                GulfStreamUtils.handleAgreementsAndCheckTerminates(getActivity(), result.getData(Agreements.class).getAgreements());
            }
        }
    };

    /**
     * Fires on the custom check-agreements action registered in onStart; with no logged-in user no
     * agreements request is made.
     */
    private BroadcastReceiver checkAgreementsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Settings.INSTANCE.getUser() != null) {
                AgreementsService.getAgreements(getAgreementsCallListener);
            }
        }
    };

    /**
     * Registered for CONNECTIVITY_ACTION; on each change it either signals ConnectionErrorActivity
     * that the network is back or opens that screen in NETWORK mode.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Settings.INSTANCE.getUser() == null) return;
            if (GulfStreamUtils.networkIsAvailable(context)) {
                ConnectionErrorActivity.sendNetworkAvailable(context);
            } else {
                blockConnectionError();
            }
        }
    };

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * layoutResId is inflated in onCreate; GuideActivity, for example, passes activity_guide.
     */
    public ToolbarActivity(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so resources loaded during creation use it;
        // attachBaseContext and onConfigurationChanged apply it again.
        Utils.setLocale(this, ApplicationEx.LANGUAGES);
        super.onCreate(savedInstanceState);

        // Current devices are activated only when no PIN code is awaited.
        if (!Settings.INSTANCE.isPinCodeWaiting()) {
            ObjectManager.activateCurrentDevices();
        }
        setContentView(layoutResId);

        // The toolbar is optional; without R.id.toolbar in the layout, getToolbar returns null,
        // and the title methods check getSupportActionBar for null.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // On Android P and later the recents entry gets the app name, launcher icon and gray2
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), R.drawable.ic_launcher, ContextCompat.getColor(this, R.color.gray2)));
        }
        showNotificationMessage(this);

        ReviewUtils.jvmObserveReviewReady(this);
    }

    /** Shows the message a screen is started with (a terminated contract); ToolbarActivity2 shows it too. */
    static void showNotificationMessage(android.app.Activity activity) {
        if (activity.getIntent().hasExtra("notificationMessage")) {
            AlertFragment.create()
                    .setMessage(activity.getIntent().getStringExtra("notificationMessage"))
                    .setPositiveText(R.string.ok)
                    .setPositiveListener((dialog, which) -> dialog.dismiss())
                    .show(activity);
            activity.getIntent().removeExtra("notificationMessage");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.setLocale(newBase, ApplicationEx.LANGUAGES));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.setLocale(this, ApplicationEx.LANGUAGES);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marked before the network check so the name is set even if the error screen opens right
        // away.
        ToolbarActivity2.Companion.setActiveScreen(getClass().getSimpleName());
        // The current state is checked once here, before the receiver is registered, so a screen
        // started while offline opens the error screen.
        if (Settings.INSTANCE.getUser() != null && !GulfStreamUtils.networkIsAvailable(this)) {
            blockConnectionError();
        }
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(checkAgreementsReceiver, new IntentFilter("com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"));
        // May finish this screen if the warning screen takes over.
        checkShowAndroid5Warning();
        startIpAlertMonitoring();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When screen A starts screen B, B's onStart runs before A's onStop, so clearing without
        // this check would erase B's name.
        if (TextUtils.equals(ToolbarActivity2.Companion.getActiveScreen(), getClass().getSimpleName())) {
            ToolbarActivity2.Companion.setActiveScreen(null);
        }
        // Each unregister pairs with a registerReceiver in onStart; unregistering a receiver that
        // isn't registered throws IllegalArgumentException, so the two methods must stay balanced.
        unregisterReceiver(checkAgreementsReceiver);
        unregisterReceiver(networkReceiver);
        stopIpAlertMonitoring();
    }

    @Override
    protected void onAppEnterToBackground() {
        super.onAppEnterToBackground();
        // Spend-time tracking is flushed on background and restarted on foreground.
        ApplicationEx.flashSpendTime();
    }

    @Override
    protected void onAppEnterToForeground() {
        super.onAppEnterToForeground();
        ApplicationEx.startSpend();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void checkShowAndroid5Warning() {
        // showIfNeeded returns true only when it opened the blocking warning in a cleared task,
        // and then this screen finishes.
        if (Android5WarningActivity.showIfNeeded(this)) {
            finish();
        }
    }

    public CharSequence getCustomTitle() {
        // Empty string when the layout has no toolbar.
        return getSupportActionBar() != null ? getSupportActionBar().getTitle() : "";
    }

    @Override
    public void setTitle(int titleId) {
        // The resource is resolved and passed through the CharSequence overload so the same
        // styling applies.
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Size 20 in textColorId; a null title stays null.
        CharSequence charSequence = buildTitle(this, title, 20, textColorId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(charSequence);
        }
    }

    public void setSubTitle(CharSequence title) {
        // Size 16 in a fixed white_70, independent of textColorId.
        CharSequence charSequence = buildTitle(this, title, 16, R.color.white_70);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(charSequence);
        }
    }

    /**
     * Called from onStart; stopIpAlertMonitoring is its counterpart from onStop.
     */
    public void startIpAlertMonitoring() {
        IpAlertController.INSTANCE.startMonitoring();
    }

    public void stopIpAlertMonitoring() {
        IpAlertController.INSTANCE.stopMonitoring();
    }

    /**
     * Protected so a subclass can change how lost network is handled; both onStart and
     * networkReceiver come here.
     */
    protected void blockConnectionError() {
        ConnectionErrorActivity.show(this, ConnectionErrorActivity.Mode.NETWORK);
    }

    public static CharSequence buildTitle(Context context, CharSequence text, int size, int colorResId) {
        // Null in gives null out, which setTitle passes on to the action bar.
        if (text == null) return null;
        SpannableString spannableString = new SpannableString(text.toString());
        // One span covers the whole text, e.g. "Help" gets 0..4; EXCLUSIVE_EXCLUSIVE means text
        // inserted at either edge is not styled.
        spannableString.setSpan(new TypefaceSpanEx(context, R.font.roboto_regular, size, colorResId), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
