/*
 * Shows the splash while startup work runs, then opens the login screen in a cleared task.
 * onCreate resets the lock settings and badge counts, then checks whether the cached data needs a
 * format update. Each successful conversion checks again. When no updater remains, runApp waits
 * out the rest of a one-second minimum and then run() starts the login screen.
 */
package com.dordatec.gulfstream.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.updaters.BaseUpdater;

public class SplashActivity extends ToolbarActivity implements Runnable {

    private static final int START_DELAY = 1000;

    private long startTime = -1;

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationEx.startSpend();

        // Protection is turned on and the reopen flag is set before the base onCreate runs. The
        // PIN wait is set only when a PIN is stored.
        ProtectedActivity.setProtect(true);
        Settings.INSTANCE.setPinCodeWaiting(!TextUtils.isEmpty(Settings.INSTANCE.getPinCode()));
        Settings.INSTANCE.setLockAfterReopen(true);
        Settings.INSTANCE.getBadgeCounts().clear();
        Settings.INSTANCE.save();

        super.onCreate(savedInstanceState);

        // The start time survives recreation through the saved state. A missing entry gives -1,
        // which makes runApp do nothing.
        startTime = savedInstanceState != null ? savedInstanceState.getLong("startTime", -1) : System.currentTimeMillis();

        FirebaseMessagingServiceEx.updateToken(getApplicationContext());
        GulfStreamUtils.updateLaunchIconBadge();

        ConfigManager.updateConfig();

        convertCacheFormatCallListener.register();
        checkUpdateFormat();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("startTime", startTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 with an OK result restarts the update check; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 5)
            checkUpdateFormat();
    }

    /**
     * Waits the one-second minimum less the time already spent, never below zero. Started at 0 ms
     * and ready at 300 ms, it waits 700 ms; ready at 1500 ms, it runs at once. Resetting startTime
     * to -1 makes later calls no-ops, so the login screen is posted only once.
     */
    private void runApp() {

        if (startTime == -1)
            return;

        long delta = System.currentTimeMillis() - startTime;
        new Handler().postDelayed(this, Math.max(0, START_DELAY - delta));

        startTime = -1;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Each successful conversion calls checkUpdateFormat again, so updaters run one after another
     * until none is returned. An error shows a snackbar with the string resource when one is
     * given, otherwise the server message.
     */
    private CallListener convertCacheFormatCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            checkUpdateFormat();
        }

        @Override
        protected void showError(Request request, ApiResult result) {
            UiHelper.showSnackbar(getActivity(), result.getErrorStringRes() > 0 ? getString(result.getErrorStringRes()) : result.getMsg());
        }
    };

    /**
     * When no updater is returned, startup goes on to runApp.
     */
    private void checkUpdateFormat() {
        BaseUpdater updater = BaseUpdater.getCurrentUpdater();
        if (updater != null) {
            updater.startConvert(convertCacheFormatCallListener);
        } else {
            runApp();
        }
    }

    @Override
    public void startIpAlertMonitoring() {
    }
    @Override
    public void stopIpAlertMonitoring() {
    }
    @Override
    protected void checkShowAndroid5Warning() {
        //do nothing
    }
}
