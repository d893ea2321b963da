package com.briletec.utils

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Main-thread scope bound to the view, cancelled once the view is detached
val View.viewScope: CoroutineScope
    get() = getTag(R.string.view_scope_tag) as? CoroutineScope ?: run {
        // The listener cancels the scope and clears the tag on detach, so the next access makes a
        // fresh scope.
        val detachListener = ViewScopeDetachListener()
        addOnAttachStateChangeListener(detachListener)
        CoroutineScope(Dispatchers.Main).also {
            setTag(R.string.view_scope_tag, it)
        }
    }
