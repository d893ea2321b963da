/*
 * A function object that sends every view it receives to the held activity's onClick.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.view.View

internal class LiveActivityClickHandler(private val activity: LiveActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.onClick(view)
    }
}
