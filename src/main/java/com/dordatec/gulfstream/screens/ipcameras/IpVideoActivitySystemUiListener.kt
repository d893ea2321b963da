/*
 * Keeps the clip screen's system bars hidden in landscape. Each time the bars appear, a coroutine
 * on the activity's lifecycle scope hides them again. The coroutine's job is stored in the
 * activity's hideJob.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.res.Configuration
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.briletec.utils.launchUI

import kotlinx.coroutines.delay

/**
 * Holds its activity for as long as the decor view keeps it as listener. Each job ends with the
 * activity's lifecycle scope.
 */
internal class IpVideoActivitySystemUiListener(private val activity: IpVideoActivity) :
    View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // Acts only when the fullscreen flag is cleared, that is when the system bars have become
        // visible.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Cancels any pending hide so repeated visibility changes leave at most one timer
            // running.
            activity.hideJob?.cancel()
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.hideJob = activity.lifecycleScope.launchUI {
                    // In landscape the bars are re-hidden one second after they appear.
                    delay(1000)
                    activity.hideSystemUI()
                }
            }
        }
    }
}
