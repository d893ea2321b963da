/*
 * Extension helpers that run a block only when the BaseView is a non-finishing activity, or a
 * fragment whose host activity exists and is not finishing. Otherwise the call is dropped without
 * notice. One helper gives the block an AppCompatActivity and the other a LifecycleOwner.
 */
@file:JvmName("BaseViewKt")

package com.briletec.mvp

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun BaseView.applyToActivity(func: (AppCompatActivity.() -> Unit)) {
    val activity: AppCompatActivity

    // A finishing activity falls through to the Fragment check, fails it, and returns.
    if (this is AppCompatActivity && !this.isFinishing)
        activity = this
    else if (this is Fragment) {
        // A host activity that is not an AppCompatActivity casts to null, so the block is skipped.
        val fragmentActivity = this.activity as? AppCompatActivity
        if (fragmentActivity == null || fragmentActivity.isFinishing)
            return
        activity = fragmentActivity
    } else
        return

    activity.func()

}

fun BaseView.applyToLifecycleOwner(func: (LifecycleOwner.() -> Unit)) {
    // Unlike applyToActivity, a fragment's host here only needs to be a non-finishing activity,
    // not an AppCompatActivity.
    if (this !is AppCompatActivity || this.isFinishing) {
        if (this !is Fragment)
            return
        if (this.activity == null || this.activity!!.isFinishing)
            return
    }

    // Both an activity and a fragment are lifecycle owners here
    (this as LifecycleOwner).func()
}
