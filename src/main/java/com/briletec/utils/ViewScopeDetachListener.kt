/*
 * Ends a view's coroutine scope when the view detaches. It cancels the scope kept in the view tag,
 * clears the tag and unregisters itself, so a later viewScope access creates a new scope.
 */
package com.briletec.utils

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal class ViewScopeDetachListener: View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        (v.getTag(R.string.view_scope_tag) as? CoroutineScope)?.let {
            if (it.isActive) it.cancel()
        }
        v.setTag(R.string.view_scope_tag, null)
        v.removeOnAttachStateChangeListener(this)
    }

}
