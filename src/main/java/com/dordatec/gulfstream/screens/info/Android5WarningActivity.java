/*
 * Warns users on devices below Lollipop and finally blocks them. ToolbarActivity's check calls
 * showIfNeeded, which first asks blockIfNeeded; past the last schedule instant that opens this
 * screen without buttons in a cleared task. Otherwise it takes the first schedule instant later
 * than the stored last display time, and once now has reached it, it shows the dismissable warning
 * and stores now. This activity overrides the base check with a no-op so showing it cannot start
 * it again.
 */
package com.dordatec.gulfstream.screens.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.ProtectedActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class Android5WarningActivity extends ProtectedActivity implements View.OnClickListener {
    /**
     * Millisecond instants at GMT midnight, filled once in the static block; SCHEDULE[6] is the
     * cutoff used by blockIfNeeded.
     */
    private static final long SCHEDULE[] = new long[7];

    static {
        // GMT with zeroed time fields makes every entry a midnight that doesn't depend on the
        // device's time zone.
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        time.set(Calendar.MILLISECOND, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.HOUR_OF_DAY, 0);

        time.set(Calendar.YEAR, 2020);

        time.set(Calendar.MONTH, Calendar.FEBRUARY);
        time.set(Calendar.DAY_OF_MONTH, 1);
        SCHEDULE[0] = time.getTimeInMillis();

        time.set(Calendar.DAY_OF_MONTH, 15);
        SCHEDULE[1] = time.getTimeInMillis();

        time.set(Calendar.DAY_OF_MONTH, 24);
        SCHEDULE[2] = time.getTimeInMillis();

        time.set(Calendar.DAY_OF_MONTH, 29);
        SCHEDULE[3] = time.getTimeInMillis();

        time.set(Calendar.DAY_OF_MONTH, 30);
        SCHEDULE[4] = time.getTimeInMillis();

        time.set(Calendar.DAY_OF_MONTH, 31);
        SCHEDULE[5] = time.getTimeInMillis();

        time.set(Calendar.MONTH, Calendar.MARCH);
        time.set(Calendar.DAY_OF_MONTH, 1);
        SCHEDULE[6] = time.getTimeInMillis();
    }

    private View btnClose;
    private Button btnOk;

    /**
     * The "mode" extra defaults to true; blockIfNeeded passes false, which hides both buttons.
     */
    private boolean isCancelable() {
        return getIntent().getBooleanExtra("mode", true);
    }

    public Android5WarningActivity() {
        super(R.layout.activity_android5_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnClose = findViewById(R.id.btn_close);
        btnOk = findViewById(R.id.btn_ok);
        btnClose.setVisibility(isCancelable() ? View.VISIBLE : View.GONE);
        btnOk.setVisibility(isCancelable() ? View.VISIBLE : View.GONE);
        btnClose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    /**
     * Left empty so this screen doesn't run the check that would open itself.
     */
    @Override
    protected void checkShowAndroid5Warning() {
        // do nothing
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    public static boolean showIfNeeded(Activity activity) {
        // Lollipop and later never get the warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The block check comes first, so after the cutoff only the button-less version can
        // appear.
        if (blockIfNeeded(activity)) return true;

        // If no entry is later than the stored time, scheduledTime stays -1, now is never below
        // it, and the warning shows on every call; with a stored time below SCHEDULE[0], the
        // warning waits until SCHEDULE[0].
        long scheduledTime = -1;
        long lastDisplayedTime = Settings.INSTANCE.getLastAndroid5WarningDisplay();
        for (long time : SCHEDULE) {
            if (lastDisplayedTime < time) {
                scheduledTime = time;
                break;
            }
        }
        if (now < scheduledTime) return false;

        // Storing now makes the next call look for the first entry after now, so entries that
        // passed before this display never trigger again.
        Settings.INSTANCE.setLastAndroid5WarningDisplay(now);
        Settings.INSTANCE.save();
        UiHelper.showActivity(activity, new Intent(activity, Android5WarningActivity.class));
        // False because the caller doesn't need to finish for a dismissable warning.
        return false;
    }

    public static boolean blockIfNeeded(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // Before the cutoff, nothing is blocked.
        if (System.currentTimeMillis() < SCHEDULE[6]) return false;
        // NEW_TASK with CLEAR_TASK removes the existing task's screens, leaving only this warning.
        UiHelper.showActivity(activity,
                new Intent(activity, Android5WarningActivity.class)
                        .putExtra("mode", false)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        return true;
    }
}
