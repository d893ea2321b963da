/*
 * Shows an AlertDialog whose texts and flags come from its arguments Bundle, and reports how it
 * closed through a local broadcast with action ACTION_ALERT. Callers build that Bundle with args,
 * which turns resource ids into text at build time, and set it as the fragment's arguments.
 * onCreateDialog reads the Bundle back through the getters. Buttons and the back key call
 * sendResult, which broadcasts an AlertResult with the button id and fragment tag, marks
 * resultSent and dismisses. onDismiss then broadcasts BUTTON_NEUTRAL only when no result was sent
 * yet.
 */
package com.briletec.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.briletec.ui.R
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils

class AlertFragment : DialogFragment() {
    companion object {
        const val ACTION_ALERT = "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT"

        /**
         * title and message take a text or a string resource id. The parameters after
         * canceledOnTouchOutside are the other names that callers give the same arguments; the
         * first one set wins. A negative button shows when asked for or given a text, unless
         * singleButton. The flags at the end travel with the arguments back to the receiver.
         */
        fun args(
            title: Any? = null, titleId: Int? = null,
            message: Any? = null, messageId: Int? = null,
            positiveText: CharSequence? = null, positiveTextId: Int? = null,
            negativeText: CharSequence? = null, negativeTextId: Int? = null,
            hasNegative: Boolean = false, canceledOnTouchOutside: Boolean = false,
            titleRes: Int? = null,
            messageRes: Int? = null, messageString: CharSequence? = null, messageStringId: Int? = null, description: Int? = null,
            positiveRes: Int? = null, positiveBtnRes: Int? = null, positiveStringId: Int? = null, positiveTitleResId: Int? = null,
            actionPositiveId: Int? = null, buttonPositive: Int? = null, okTextRes: Int? = null, key: Int? = null,
            negativeRes: Int? = null, negativeBtnRes: Int? = null, negativeStringId: Int? = null,
            actionNegativeId: Int? = null, buttonNegative: Int? = null,
            negativeResId: Boolean = false, isButtonsShown: Boolean = false, singleButton: Boolean = false,
            cancelable: Boolean = true, cancel: Boolean = true,
            cancelOnTouchOutside: Boolean = false, cancelableFromOutside: Boolean = false,
            isPositiveFirst: Boolean = false, isDeniedForever: Boolean = false, setHideIcon: Boolean = false, showInner: Boolean = false
        ): Bundle {
            // Resolved once, because it decides both the negative text and hasNegative.
            val negativeId = negativeTextId ?: negativeRes ?: negativeBtnRes ?: negativeStringId ?: actionNegativeId ?: buttonNegative
            return Bundle().apply {
                // An Int title is taken as a resource id and a CharSequence as text, but titleId
                // and titleRes win over an Int title; a title of any other type is dropped.
                putArg("title", title as? CharSequence, titleId ?: titleRes ?: title as? Int)
                putArg("message", message as? CharSequence ?: messageString, messageId ?: messageRes ?: messageStringId ?: description ?: message as? Int)
                putArg("positiveText", positiveText, positiveTextId ?: positiveRes ?: positiveBtnRes ?: positiveStringId ?: positiveTitleResId
                    ?: actionPositiveId ?: buttonPositive ?: okTextRes ?: key)
                putArg("negativeText", negativeText, negativeId)
                // For example, args(negativeText = "No", singleButton = true) stores false, so
                // only the positive button shows.
                putBoolean("hasNegative", (hasNegative || negativeResId || isButtonsShown || negativeText != null || negativeId != null) && !singleButton)
                putBoolean("canceledOnTouchOutside", canceledOnTouchOutside || cancelOnTouchOutside || cancelableFromOutside)
                // Setting either cancelable or cancel to false makes the dialog not cancelable.
                putBoolean("cancelable", cancelable && cancel)
                putBoolean("isPositiveFirst", isPositiveFirst)
                putBoolean("isDeniedForever", isDeniedForever)
                putBoolean("setHideIcon", setHideIcon)
                putBoolean("showInner", showInner)
            }
        }

        /**
         * A resource id wins over text: it is resolved through Utils.context at build time, so the
         * Bundle holds the string rather than the id.
         */
        private fun Bundle.putArg(key: String, text: CharSequence?, textId: Int?) =
            putCharSequence(key, textId?.let { Utils.context.getString(it) } ?: text)
    }

    init {
        // Keeps arguments non-null until a caller replaces them with args(); with this empty
        // Bundle every getter gives its default.
        arguments = Bundle()
    }

    /**
     * Set by every sendResult call, even when there was no context to broadcast with.
     */
    private var resultSent: Boolean = false

    /**
     * The intent also carries the fragment's arguments as extras, so the receiver gets flags such
     * as isDeniedForever back; a null tag becomes the text "null".
     */
    private fun sendResult(id: Int, dismiss: Boolean = true) {
        context?.let {
            it.sendLocalBroadcast(
                AlertResult(id, tag.toString())
                    .toIntent(ACTION_ALERT)
                    .apply { arguments?.let { putExtras(it) } }
            )
        }
        resultSent = true
        if (dismiss) dismissAllowingStateLoss()
    }

    // Button click handler: the pressed button's id is sent as the result.
    private fun sendResult(dialog: DialogInterface, id: Int) = sendResult(id)

    val canceledOnTouchOutside get() = arguments?.getBoolean("canceledOnTouchOutside") ?: false
    val hasNegative get() = arguments?.getBoolean("hasNegative") ?: false
    val title get() = arguments?.getCharSequence("title")
    val message get() = arguments?.getCharSequence("message")
    val positiveText get() = arguments?.getCharSequence("positiveText")
    val negativeText get() = arguments?.getCharSequence("negativeText")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity!!.let {
            AlertDialog.Builder(it).apply {
                setTitle(title ?: getString(R.string.app_name))
                setMessage(message ?: "")
                setPositiveButton(positiveText ?: getString(android.R.string.ok), ::sendResult)
                if (hasNegative) setNegativeButton(negativeText ?: getString(android.R.string.cancel), ::sendResult)
            }.create().apply {
                // Defaults to true when the key is absent, as with arguments not built by args.
                isCancelable = arguments?.getBoolean("cancelable", true) ?: true
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable)
                        // Back maps to BUTTON_NEUTRAL when canceledOnTouchOutside is set, else to
                        // BUTTON_NEGATIVE when a negative button shows, else to BUTTON_POSITIVE;
                        // returning false still lets the dialog handle the key.
                        sendResult(if (canceledOnTouchOutside) DialogInterface.BUTTON_NEUTRAL else if (hasNegative) DialogInterface.BUTTON_NEGATIVE else DialogInterface.BUTTON_POSITIVE)
                    false
                }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers closes without a button, such as a touch outside; dismiss is false because the
        // dialog is already going away.
        if (!resultSent) sendResult(DialogInterface.BUTTON_NEUTRAL, false)
    }
}
