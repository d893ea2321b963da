package com.briletec.navigation

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

/**
 * Resolves against the item's view, so the holder must be bound and attached to a hierarchy that
 * has a NavController.
 */
fun RecyclerView.ViewHolder.findNavController() : NavController {
    return itemView.findNavController()
}

/**
 * Finds the single view tagged with the NavView qualified class name under the window root; null
 * when there is no activity or no such tag.
 */
private fun findNavView(activity: Activity?) : NavView? {
    val root = activity?.window?.decorView?.rootView
    return root?.findViewWithTag(NavView::class.qualifiedName) as NavView?
}

fun View.findNavView() : NavView? {
    // Null when the context is not an Activity itself, e.g. a wrapped context.
    return findNavView(context as? Activity)
}

fun Fragment.findNavView() : NavView? {
    return findNavView(activity as? Activity)
}

fun RecyclerView.ViewHolder.findNavView(): NavView? {
    return itemView.findNavView()
}


fun NavController.navigateForResult(@IdRes resId: Int, reqCode: Int, args: Bundle? = null,
                                    navOptions: NavOptions? = null, navExtras: Navigator.Extras? = null) {

    // With no args a fresh bundle is made, so the request code always travels to the destination.
    val result = args ?: Bundle()
    result.putInt("com.briletec.navigation.KEY_REQ_CODE", reqCode)
    navigate(resId, result, navOptions, navExtras)
}

fun NavController.navigateForResult(direction: NavDirections, reqCode: Int, navOptions: NavOptions? = null,
                                    navExtras: Navigator.Extras? = null) {

    // Also written into the original arguments in case they are read directly rather than through
    // the wrapper.
    direction.arguments.putInt("com.briletec.navigation.KEY_REQ_CODE", reqCode)

    // Puts the request code into the arguments every time they are requested
    val fixed = object : NavDirections {
        override fun getActionId(): Int {
            return direction.actionId
        }

        override fun getArguments(): Bundle {
            return direction.arguments.apply {
                putInt("com.briletec.navigation.KEY_REQ_CODE", reqCode)
            }
        }

    }

    // When extras are given, navOptions are not passed on; only one of the two reaches navigate.
    navExtras?.apply {
        navigate(fixed, this)
    } ?: run {
        navigate(fixed, navOptions)
    }
}

/**
 * Does nothing when the fragment has no arguments bundle.
 */
fun Fragment.setResult(result: Bundle) {
    arguments?.putBundle("com.briletec.navigation.KEY_RESULT", result)
}
