/*
 * Decides at launch where the user goes. It may first re-arm the app lock from saved settings,
 * then reads the current app state and starts the block screen, the PIN screen or the start
 * screen, or it stays and shows the login tabs. The tab strip and the pager are linked both ways,
 * so tapping a tab turns the page and swiping selects the tab. The "params" bundle from the
 * launching intent is passed on to whichever screen comes next.
 */
package com.dordatec.gulfstream.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.LoginPagerAdapter;
import com.dordatec.gulfstream.models.AppState;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.tabs.LoginTab;
import com.dordatec.gulfstream.screens.info.Android5WarningActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsIsEmptyActivity;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.collbacks.SimpleOnTabSelectedListener;

public class LoginActivity extends ToolbarActivity {

    private LoginPagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private TabLayout.OnTabSelectedListener tabSelectedListener = new SimpleOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewpager.setCurrentItem(tab.getPosition());
        }
    };

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handled before any early return, so it runs even when this screen forwards straight on.
        GulfStreamUtils.handleIntentSelectObject(getIntent());

        // When routing has started another screen, the view setup below is skipped, so the views
        // are bound only when login is needed.
        if (tryEnterToApp())
            return;

        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        adapter = new LoginPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);

        // One tab is added per LoginTab value, in declaration order. Only LOGIN is passed true, so
        // it starts selected.
        for (LoginTab tab : LoginTab.values()) {
            TabLayout.Tab t = tabLayout.newTab();
            t.setText(getString(tab.getResId()));
            tabLayout.addTab(t, tab == LoginTab.LOGIN);
        }
    }

    /**
     * Returns true when another screen has been started or this one finished. It returns false
     * only for NEED_TO_LOGIN, which keeps this screen.
     */
    private boolean tryEnterToApp() {
        // With the reopen flag set, the lock is re-armed and saved. The PIN wait is set only when
        // a PIN is stored, so an empty PIN gives pinCodeWaiting false.
        if (Settings.INSTANCE.getLockAfterReopen()) {
            Settings.INSTANCE.setLockApp(true);
            Settings.INSTANCE.setPinCodeWaiting(!TextUtils.isEmpty(Settings.INSTANCE.getPinCode()));
            Settings.INSTANCE.save();
        }

        if (Android5WarningActivity.blockIfNeeded(this)) {
            finish();
            return true;
        }

        // States are checked in turn. BLOCKED, CREATE_PIN, REQUEST_PIN and every state not named
        // here all start another screen and return true.
        AppState state = AppState.Companion.currentState();
        if (state == AppState.BLOCKED) {
            startActivity(new Intent(this, BlockActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            overridePendingTransition(R.anim.fade_in, 0);
            return true;
        }
        if (state == AppState.NEED_TO_LOGIN) {
            return false;
        }

        if (state == AppState.CREATE_PIN) {
            PinCodeActivity.createPinCode(this);
            overridePendingTransition(R.anim.fade_in, 0);
        } else if (state == AppState.REQUEST_PIN) {
            // The "requestFinancialInfo" key is dropped from the bundle handed to the PIN screen.
            // A missing bundle is passed on as null.
            Bundle params = getParamsExtra();
            if (params != null)
                params.remove("requestFinancialInfo");

            // The lock is cleared here because the PIN screen now owns the unlock step; cleared
            // first, so the screen after the PIN is read from the state behind the lock.
            Settings.INSTANCE.setLockApp(false);
            Settings.INSTANCE.save();
            PinCodeActivity.Companion.requestPinCode(this, LoginActivity.getStartActivity(), params);
            overridePendingTransition(R.anim.fade_in, 0);
        } else {
            // Any other state goes straight to the start screen with the clear-task flags,
            // replacing this screen in the task.
            startActivity(new Intent(this, LoginActivity.getStartActivity())
                    .putExtra("params", getParamsExtra())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            overridePendingTransition(R.anim.fade_in, 0);
        }
        return true;
    }

    // Named so as not to override Context.getParams() (API 31).
    private Bundle getParamsExtra() {
        return getIntent().getBundleExtra("params");
    }

    /**
     * Start screen when no object selection is asked for.
     */
    public static Class<? extends Activity> getStartActivity() {
        return getStartActivity(false);
    }

    /**
     * AWAIT_REQUESTS and NO_SELECT_PANEL always lead to the objects list, and EMPTY to the
     * empty-objects screen, whatever selectObject says. Otherwise true picks the objects list and
     * false the main screen.
     */
    public static Class<? extends Activity> getStartActivity(boolean selectObject) {
        AppState state = AppState.Companion.currentState();
        if (state == AppState.AWAIT_REQUESTS || state == AppState.NO_SELECT_PANEL)
            return ObjectsActivity.class;
        if (state == AppState.EMPTY)
            return ObjectsIsEmptyActivity.class;

        return selectObject ? ObjectsActivity.class : MainActivity.class;
    }
    
    /**
     * Left empty, so this screen does no IP alert monitoring.
     */
    @Override
    public void startIpAlertMonitoring() {
    }
    @Override
    public void stopIpAlertMonitoring() {
    }
}
