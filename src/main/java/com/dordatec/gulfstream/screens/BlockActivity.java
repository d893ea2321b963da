/*
 * Block screen driven by Settings.block, where a positive value is the time in milliseconds the
 * block began. Such a block is shown with its end time and scheduled to lift after BLOCK_PERIOD
 * while the screen is started. Any other value shows a plain blocked message with no timer.
 * Logging out clears both the block and the trying count. The timed unblock marks the app locked
 * and waiting for the PIN, then restarts at LoginActivity in a new task.
 */
package com.dordatec.gulfstream.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.Date;

/**
 * Shown while the app is blocked after wrong PIN codes. A block with a start time ends
 * BLOCK_PERIOD later and the PIN is asked again; a block of -1 is lifted only by logging out.
 */
public class BlockActivity extends ToolbarActivity {

    static final long BLOCK_PERIOD = 5 * 60 * 1000L;

    private final Handler handler = new Handler();
    private final Runnable unblockRunnable = this::unblock;

    public BlockActivity() {
        super(R.layout.activity_block);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvMessage = findViewById(R.id.tv_message);
        long block = Settings.INSTANCE.getBlock();
        tvMessage.setText(block > 0
                ? getString(R.string.app_blocked_until, DateFormat.getTimeFormat(this).format(new Date(block + BLOCK_PERIOD)))
                : getString(R.string.app_blocked));
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            Settings.INSTANCE.setBlock(0);
            Settings.INSTANCE.setTryingCount(0);
            GulfStreamUtils.logout(this);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        long block = Settings.INSTANCE.getBlock();
        // Worked example: a block at 12:00:00 and onStart at 12:03:00 give a 2-minute delay. If
        // the period has already passed, max gives 0 and unblock runs at once.
        if (block > 0)
            handler.postDelayed(unblockRunnable, Math.max(0, block + BLOCK_PERIOD - System.currentTimeMillis()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping cancels the pending unblock; a later onStart schedules it again from the stored
        // block time.
        handler.removeCallbacks(unblockRunnable);
    }

    /**
     * The failed attempts are kept, so the next misses block again; the PIN is asked at once.
     */
    private void unblock() {
        Settings.INSTANCE.setBlock(0);
        Settings.INSTANCE.setLockApp(true);
        Settings.INSTANCE.setPinCodeWaiting(true);
        Settings.INSTANCE.save();
        startActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        overridePendingTransition(R.anim.fade_in, 0);
    }

    @Override
    public void startIpAlertMonitoring() {
    }

    @Override
    public void stopIpAlertMonitoring() {
    }
}
