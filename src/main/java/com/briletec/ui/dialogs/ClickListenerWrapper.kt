/*
 * Adapts a Kotlin lambda into a View.OnClickListener, forwarding each click unchanged.
 */
package com.briletec.ui.dialogs

import android.view.View

internal class ClickListenerWrapper(private val callback: (view: View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
