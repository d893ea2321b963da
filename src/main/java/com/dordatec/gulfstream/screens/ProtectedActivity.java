/*
 * Base for screens that sit behind the PIN lock. When the app goes to the background, exits, or
 * the screen turns off while in the foreground, it arms a delayed lock that sets the lock flags in
 * Settings; when a screen starts with the lock set, it opens the PIN screen. The protect, stop,
 * await and screen flags live in ProtectedActivity2's companion and are shared by all these
 * screens, while the lock flags persist through Settings. Entering the foreground, resuming,
 * starting or screen-on each cancel a pending lock.
 */
package com.dordatec.gulfstream.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;

public abstract class ProtectedActivity extends ToolbarActivity {

    /**
     * Screen-on cancels a pending lock and clears the request-PIN-after-lock flag. Screen-off
     * while the app is in the foreground starts a lock only if the app is not already locked and a
     * PIN is stored.
     */
    private BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                cancelLockWaiting();
                ProtectedActivity2.Companion.setScreenOn(true);
                ProtectedActivity2.Companion.setRequestPinAfterLock(false);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                ProtectedActivity2.Companion.setScreenOn(false);
                if (ActivityEx2.Companion.isInBackground())
                    return;

                cancelLockWaiting();

                if (!Settings.INSTANCE.getLockApp() && !TextUtils.isEmpty(Settings.INSTANCE.getPinCode()))
                    tryLockApp(true);
            }
        }
    };

    public static boolean isProtect() {
        return ProtectedActivity2.Companion.getProtect();
    }

    /**
     * Turning protection on takes effect only after some screen has stopped once. Turning it off
     * always applies, and also clears wasStop, unlocks and sets the reopen flag.
     */
    public static void setProtect(boolean protect) {
        if (!protect || ProtectedActivity2.Companion.getWasStop())
            ProtectedActivity2.Companion.setProtect(protect);

        if (!protect) {
            ProtectedActivity2.Companion.setWasStop(false);
            Settings.INSTANCE.setLockApp(false);
            Settings.INSTANCE.setLockAfterReopen(true);
            Settings.INSTANCE.save();
        }
    }

    public ProtectedActivity(int contentViewResId) {
        super(contentViewResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A screen recreated from saved state with the reopen flag set asks for the PIN at once.
        // The lock is cleared first, so onStart does not open the PIN screen a second time.
        if (Settings.INSTANCE.getLockAfterReopen() && savedInstanceState != null) {
            cancelLockWaiting();
            Settings.INSTANCE.setLockApp(false);
            Settings.INSTANCE.save();

            PinCodeActivity.requestPinCode(this);
        }

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenStateReceiver, filter);
    }

    @Override
    protected void onStart() {
        cancelLockWaiting();

        // This takes effect only once wasStop has been set by an earlier onStop.
        setProtect(true);

        // Any non-zero block value wins over the lock. The lock flag is cleared before asking for
        // the PIN, so the next start does not request it again.
        if (Settings.INSTANCE.getBlock() != 0) {
            startActivity(new Intent(this, BlockActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            overridePendingTransition(R.anim.fade_in, 0);
        }

        else if (Settings.INSTANCE.getLockApp()) {
            Settings.INSTANCE.setLockApp(false);
            Settings.INSTANCE.save();

            PinCodeActivity.requestPinCode(this);
            overridePendingTransition(R.anim.fade_in, 0);
        }

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProtectedActivity2.Companion.setWasStop(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        cancelLockWaiting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenStateReceiver);
    }

    @Override
    protected void onAppEnterToForeground() {
        super.onAppEnterToForeground();
        cancelLockWaiting();
    }

    @Override
    protected void onAppEnterToBackground() {
        super.onAppEnterToBackground();
        tryLockApp();
    }

    @Override
    protected void onAppExit() {
        super.onAppExit();
        tryLockApp();
    }

    /**
     * Stops a pending lock: clears the wait flag, drops every callback on the shared handler, and
     * clears and saves the reopen flag.
     */
    private void cancelLockWaiting() {
        ProtectedActivity2.Companion.setAwaitLock(false);
        ProtectedActivity2.Companion.getHandler().removeCallbacksAndMessages(null);
        Settings.INSTANCE.setLockAfterReopen(false);
        Settings.INSTANCE.save();
    }

    private void tryLockApp() {
        tryLockApp(false);
    }

    /**
     * Records whether the lock came from screen-off, cancels any earlier wait, and gives up when
     * protection is off or no PIN is stored. Otherwise it sets the reopen flag and, after
     * LOCK_DELAY, re-checks those two conditions and whether the screen is finishing before
     * locking.
     */
    private void tryLockApp(boolean screenOff) {
        ProtectedActivity2.Companion.setRequestPinAfterLock(screenOff);

        cancelLockWaiting();
        if (!ProtectedActivity2.Companion.getProtect() || TextUtils.isEmpty(Settings.INSTANCE.getPinCode()))
            return;

        Settings.INSTANCE.setLockAfterReopen(true);
        Settings.INSTANCE.save();

        ProtectedActivity2.Companion.setAwaitLock(true);
        ProtectedActivity2.Companion.getHandler().postDelayed(() -> {
            ProtectedActivity2.Companion.setAwaitLock(false);

            if (isFinishing())
                return;

            if (!ProtectedActivity2.Companion.getProtect() || TextUtils.isEmpty(Settings.INSTANCE.getPinCode()))
                return;

            Settings.INSTANCE.setLockAfterReopen(false);
            Settings.INSTANCE.setLockApp(true);
            Settings.INSTANCE.setPinCodeWaiting(true);
            Settings.INSTANCE.save();

            // The PIN screen opens right away only for a screen-off lock while the screen is still
            // off and the app is in the foreground. In other cases the lock flag makes onStart ask
            // for the PIN later.
            if (!ProtectedActivity2.Companion.getScreenOn() && !ActivityEx2.Companion.isInBackground() && ProtectedActivity2.Companion.getRequestPinAfterLock()) {
                PinCodeActivity.requestPinCode(this);
            }

        }, ProtectedActivity2.Companion.getLOCK_DELAY());
    }
}
