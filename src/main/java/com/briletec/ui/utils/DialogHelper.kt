/*
 * Shows, finds and dismisses DialogFragments in a FragmentActivity by tag, and the tag defaults to
 * the dialog's class name. Dialog classes that are subclasses of SingleDialog are
 * reference-counted through an int extra stored on the activity's intent under the tag. Each show
 * call increments that counter and each dismiss call decrements it, so only the first show adds a
 * fragment and only the dismiss that brings the counter to zero removes it. For such classes,
 * calls from a Context that is not an Activity do nothing.
 */
package com.briletec.ui.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf

/**
 * Local and anonymous classes have no qualified name, so the tag falls back to the class's hash
 * code.
 */
fun buildTag(cls: KClass<out DialogFragment>): String = cls.qualifiedName ?: cls.hashCode().toString()

/**
 * Needs a class with a no-argument constructor, because createInstance throws otherwise. Arguments
 * the constructor already set are kept, and the given ones are merged over them with putAll.
 */
private fun createDialog(cls: KClass<out DialogFragment>, args: Bundle?): DialogFragment =
    cls.createInstance().apply {
        if (arguments.isNull()) {
            arguments = args
        } else if (args != null) {
            arguments?.putAll(args)
        }
    }

inline fun <reified T : DialogFragment> Context.dismissDialog() =
    dismissDialog(T::class, buildTag(T::class))

fun Context.dismissDialog(cls: KClass<out DialogFragment>, tag: String) {
    if (cls.isSubclassOf(SingleDialog::class)) {
        val activity = this as? Activity
        if (activity != null) {
            // Clamped at zero so that extra dismiss calls cannot drive the counter negative. For
            // example, after two shows the count is 2: the first dismiss leaves 1 and the dialog
            // stays open, and the second reaches 0 and dismisses it.
            val count = (getDialogCount(activity, tag) - 1).coerceAtLeast(0)
            setDialogCount(activity, tag, count)
            if (count == 0)
                findDialog<DialogFragment>(tag)?.dismissAllowingStateLoss()
        }
    } else
        findDialog<DialogFragment>(tag)?.dismissAllowingStateLoss()
}

inline fun <reified T : DialogFragment> Context.findDialog(): T? = findDialog(buildTag(T::class))

fun <T : DialogFragment> Context.findDialog(tag: String): T? = (this as? FragmentActivity)
    ?.supportFragmentManager?.findFragmentByTag(tag) as? T

private fun getDialogCount(activity: Activity, key: String) = activity.intent.getIntExtra(key, 0)

@JvmName("getDialogCountOf")
internal fun Activity.getDialogCount(key: String) = getDialogCount(this, key)

inline fun <reified T : DialogFragment> Context.hasDialog() = hasDialog(buildTag(T::class))

fun Context.hasDialog(tag: String) =
    findDialog<DialogFragment>(tag)?.let {
        // The cast holds because findDialog returns null unless the context is a FragmentActivity.
        // A SingleDialog whose counter is 0 counts as absent.
        it !is SingleDialog || getDialogCount(this as Activity, tag) > 0
    } ?: false

private fun setDialogCount(activity: Activity, key: String, count: Int) {
    activity.intent.putExtra(key, count)
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : DialogFragment> Context.showDialog(
    args: Bundle? = null,
    tag: String = buildTag(T::class)
) = showDialog(T::class, args, tag)

/**
 * Does nothing outside a FragmentActivity. An IllegalStateException from the transaction is
 * swallowed, so the call returns Unit either way.
 */
fun Context.showDialog(dialog: DialogFragment, tag: String = buildTag(dialog::class)) =
    try {
        (this as? FragmentActivity)?.supportFragmentManager?.run {
            beginTransaction()?.apply {
                add(dialog, tag)
                commitAllowingStateLoss()
            }
        }
        Unit
    } catch (e: IllegalStateException) {
    }

fun Context.showDialog(
    cls: KClass<out DialogFragment>,
    args: Bundle? = null,
    tag: String = buildTag(cls)
) {
    if (cls.isSubclassOf(SingleDialog::class)) {
        val activity = this as? Activity
        if (activity != null) {
            var count = getDialogCount(activity, tag)
            if (count == 0)
                showDialog(createDialog(cls, args), tag)
            setDialogCount(activity, tag, ++count)
        }
    } else
        showDialog(createDialog(cls, args), tag)
}

/**
 * The same call with the context passed first, as some callers write it.
 */
@JvmName("showDialogWith")
fun showDialog(context: Context, cls: KClass<out DialogFragment>, args: Bundle? = null, tag: String = buildTag(cls)) =
    context.showDialog(cls, args, tag)

fun singleDialog(cls: KClass<out DialogFragment>) {
    cls.isSubclassOf(SingleDialog::class)
}
