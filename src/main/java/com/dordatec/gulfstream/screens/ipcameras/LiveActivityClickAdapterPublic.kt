/*
 * The same lambda-to-click-listener bridge, but public, so code outside this module can use it.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.view.View

class LiveActivityClickAdapterPublic(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
