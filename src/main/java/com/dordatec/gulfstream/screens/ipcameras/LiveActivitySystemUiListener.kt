package com.dordatec.gulfstream.screens.ipcameras

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.briletec.utils.launchUI
import kotlinx.coroutines.delay

internal class LiveActivitySystemUiListener(
        private val activity: LiveActivity
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // A zero fullscreen bit means the bars are showing.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The system bars are visible; in landscape hide them again after a short delay.
            activity.navigationJob?.cancel()
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                // Tied to the activity's lifecycle scope, so the hide never runs after the
                // activity is destroyed.
                activity.navigationJob = launchUI(activity.lifecycleScope) {
                    delay(1000)     // delay for hide system UI
                    activity.hideSystemUI()
                }
        }
    }
}
