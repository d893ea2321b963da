/*
 * Data-binding Moxy screens use ActivityEx's static start and stop counting. Screens of both base
 * classes therefore share one count, and the hooks fire only when the whole app crosses into the
 * foreground, the background or exit.
 */
package com.dordatec.gulfstream.screens

import androidx.databinding.ViewDataBinding
import moxy.MvpAppCompatActivity

/**
 * Root of the data-binding screens; shares the started-screen count with ActivityEx and calls the
 * same app background, foreground and exit hooks.
 */
@Suppress("UNUSED_PARAMETER")
abstract class ActivityEx2<T : ViewDataBinding>(layoutResId: Int) : MvpAppCompatActivity() {

    companion object {
        fun isInBackground(): Boolean = ActivityEx.isInBackground()
    }

    override fun onStart() {
        super.onStart()
        if (ActivityEx.onScreenStart())
            onAppEnterToForeground()
    }

    override fun onStop() {
        super.onStop()
        if (ActivityEx.onScreenStop(this)) {
            onAppEnterToBackground()
            // Exit is reported only when the screen that dropped the count to zero is itself
            // finishing.
            if (isFinishing)
                onAppExit()
        }
    }

    protected open fun onAppEnterToBackground() {}

    protected open fun onAppEnterToForeground() {}

    /**
     * The last screen was closed, so the app goes away rather than only to the background.
     */
    protected open fun onAppExit() {}
}
