/*
 * Wraps a lambda as a View.OnClickListener, passing every clicked view straight to it.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.view.View

internal class LiveActivityClickAdapter(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
