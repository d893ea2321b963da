/*
 * Shows a non-cancelable dialog holding a ProgressBar, which is driven through companion
 * functions. Those functions find the dialog by the tag from buildTag. show stores an animate flag
 * in the arguments. onCreateDialog then builds the dialog and the bar, and onActivityCreated
 * either starts the drawable animation or sets it to zero. onActivityCreated relies on
 * onCreateDialog having run first. setProgress finds the shown instance by the same tag and passes
 * the value to its ProgressDrawable.
 */
package com.briletec.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.briletec.ui.R
import com.briletec.ui.controls.ProgressBar
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.utils.SingleDialog
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.dismissDialog
import com.briletec.ui.utils.findDialog
import com.briletec.ui.utils.hasDialog
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle

/**
 * Dialog with [ProgressBar].
 *
 * Only one can be at time.
 */
class ProgressFragment : DialogFragment(), SingleDialog {

    /**
     * Assigned only in onCreateDialog; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Exposes the inherited dismissOnAttach, which is run on every attach below.
     */
    override fun dismissOnAttach() = super.dismissOnAttach()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the fragment is already attached when this call happens.
        dismissOnAttach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached to an activity.
        val dialog = Dialog(activity!!, R.style.Dialog_NoShadow)
        progressBar = ProgressBar(activity!!)
        dialog.setContentView(progressBar)
        dialog.setCanceledOnTouchOutside(false)

        // Together with setCanceledOnTouchOutside(false), this stops both back presses and outside
        // taps from closing the dialog, so it closes only through dismiss.
        isCancelable = false

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments or a missing key default to animated, which matches the default of
        // show.
        val animate = arguments?.getBoolean(BUNDLE_ANIMATE) ?: true
        // The safe cast skips both branches silently when the bar's drawable is not a
        // ProgressDrawable.
        if (animate) {
            (progressBar.progress as? ProgressDrawable)?.start(ANIMATION_DURATION)
        } else {
            (progressBar.progress as? ProgressDrawable)?.setProgress(0F)
        }
    }

    companion object {

        private const val BUNDLE_ANIMATE = "com.briletec.dialogs.ProgressFragment.animate"

        /**
         * Passed to ProgressDrawable.start only when animate is true.
         */
        private const val ANIMATION_DURATION = 200L

        /**
         * Show [ProgressFragment] for [activity].
         */
        fun show(activity: Activity, animate: Boolean = true) {
            // show, dismiss, isShown and setProgress all use the same built tag, so they all act
            // on one instance.
            activity.showDialog(
                ProgressFragment::class,
                bundle(BUNDLE_ANIMATE to animate),
                tag = ProgressFragment::class.buildTag()
            )
        }

        /**
         * Hide [ProgressFragment] for [activity].
         */
        fun dismiss(activity: Activity) {
            // Uses the same class and tag that show used, so it targets the dialog that show
            // created.
            activity.dismissDialog(ProgressFragment::class, tag = ProgressFragment::class.buildTag())
        }

        /**
         * Check is [ProgressFragment] for [activity] is displaying.
         */
        fun isShown(activity: Activity) = activity.hasDialog(tag = ProgressFragment::class.buildTag())

        /**
         * Set progress to [ProgressFragment].
         *
         * @see ProgressDrawable
         */
        fun setProgress(activity: Activity, progress: Float) {
            ((activity.findDialog(tag = ProgressFragment::class.buildTag()) as? ProgressFragment)?.progressBar?.progress as? ProgressDrawable)
                ?.setProgress(progress)
        }
    }
}
