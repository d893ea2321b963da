/*
 * Tracks, in one static counter shared with ActivityEx2, how many screens are started, and turns
 * the edges of that count into app-level hooks. Going from zero to one calls
 * onAppEnterToForeground. Dropping to zero calls onAppEnterToBackground, and also onAppExit when
 * the stopping screen is finishing.
 */
package com.dordatec.gulfstream.screens;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the Java screens. Counts the started screens of both hierarchies (see ActivityEx2) and
 * tells the screen on which the whole app goes to the background, comes back or exits.
 */
public abstract class ActivityEx extends AppCompatActivity {

    /**
     * Screens between onStart and onStop, shared with ActivityEx2.
     */
    private static int startedCount = 0;

    static boolean isInBackground() {
        return startedCount == 0;
    }

    /**
     * Returns true when this start brings the app to the foreground.
     */
    static boolean onScreenStart() {
        // Post-increment compares the old value: with 0 started, this returns true and leaves the
        // count at 1.
        return startedCount++ == 0;
    }

    /**
     * Returns true when this stop sends the app to the background; a screen stopped only to be
     * recreated (rotation) does not count.
     */
    static boolean onScreenStop(AppCompatActivity activity) {
        // Clamped at 0, so an unmatched stop cannot drive the count negative.
        startedCount = Math.max(startedCount - 1, 0);
        return startedCount == 0 && !activity.isChangingConfigurations();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (onScreenStart())
            onAppEnterToForeground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onScreenStop(this)) {
            onAppEnterToBackground();
            if (isFinishing())
                onAppExit();
        }
    }

    protected void onAppEnterToBackground() {
    }

    protected void onAppEnterToForeground() {
    }

    /**
     * The last screen was closed, so the app goes away rather than only to the background.
     */
    protected void onAppExit() {
    }
}
