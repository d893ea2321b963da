/*
 * Shows a dialog with two NumberPickers for a from–to range, bounded by the IntervalResult in the
 * fragment arguments or by 18..80 when none is set. On OK it rejects from greater than to with an
 * alert and leaves the dialog open. Otherwise it broadcasts a copy of the arguments' interval with
 * the picked values under ACTION_INTERVAL_PICK, then dismisses. Picker values survive recreation
 * through the "from" and "to" instance-state keys and are clamped to the bounds when restored.
 */
package com.briletec.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.briletec.ui.R
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog

class IntervalPickerFragment: DialogFragment() {

    companion object {
        fun args(interval: IntervalResult? = null) = Bundle().apply { interval?.addToBundle(this) }

        fun args(from:Int = 18, to:Int = 80, min:Int = 18, max:Int = 80) = args(IntervalResult(from,to, min, max) )

        const val ACTION_INTERVAL_PICK = "com.briletec.ui.dialogs.IntervalPickerFragment.ACTION_INTERVAL_PICK"

        /**
         * Clamps into min..max; with 18 and 80, 90 becomes 80 and 10 becomes 18.
         */
        private fun Int.constrain(min:Int, max:Int):Int = Math.min(Math.max(this, min), max)
    }

    private lateinit var fromPicker:NumberPicker
    private lateinit var toPicker:NumberPicker

    init {
        // Arguments start as an empty bundle, so getInterval falls back to 18..80 until args are
        // supplied.
        arguments = Bundle()
    }

    fun onOkClick(view: View) {
        activity?.let {
            // Clearing focus commits any number still being typed in a picker's text field, so
            // value reflects it.
            fromPicker.clearFocus()
            toPicker.clearFocus()
            val from = fromPicker.value
            val to = toPicker.value
            // Equal ends are accepted; only from > to is rejected, and the dialog stays open
            // because OK no longer dismisses it by default.
            if(from > to) it.showDialog(AlertFragment::class,
                            AlertFragment.args(messageId = R.string.wrong_interval_values),
                            AlertFragment::class.buildTag())
            else {
                // copy keeps minValue and maxValue from the arguments and replaces only the chosen
                // ends.
                context?.sendBroadcast(
                        getInterval().copy(from = from, to = to).toIntent(ACTION_INTERVAL_PICK)
                )
                dismissAllowingStateLoss()
            }
        }
    }

    fun getInterval(): IntervalResult = IntervalResult.fromBundle(arguments) ?: IntervalResult(18, 80, 18, 80)

    /**
     * Only logs an inverted range; nothing is corrected.
     */
    private fun validateInterval():IntervalResult = getInterval().also { if(it.minValue > it.maxValue) Log.w(IntervalPickerFragment::class.simpleName, "Min value could not be less than Max value. Current interval: min - ${it.minValue}, max - ${it.maxValue}") }

    /**
     * Bounds are set before value because NumberPicker clamps a value to its current range.
     */
    private fun setNumber(picker: NumberPicker, value:Int){
        picker.minValue = getInterval().minValue
        picker.maxValue = getInterval().maxValue
        picker.value = value
    }

    private fun getNumber(picker: NumberPicker): Int {
        return picker.value
    }

    override fun onCreateDialog(inState: Bundle?): Dialog {
        validateInterval()

        val view: View = activity?.layoutInflater?.inflate(R.layout.dialog_interval,null,false) ?: View(activity)

        toPicker = view.findViewById<NumberPicker>(R.id.np_to)!!
        fromPicker = view.findViewById<NumberPicker>(R.id.np_from)!!

        getInterval().apply {
            // Saved state wins over the arguments, and both are clamped so a stale value still
            // fits the range.
            setNumber(fromPicker, (inState?.getInt("from") ?: from).constrain(minValue, maxValue))
            setNumber(toPicker, (inState?.getInt("to") ?: to).constrain(minValue, maxValue))
        }
        return AlertDialog.Builder(activity).apply {
            setView(view)
            setTitle(R.string.set_interval)
            setPositiveButton(android.R.string.ok, null)
            setNegativeButton(android.R.string.cancel, null)
        }.create().apply {

            // buttons are rebound after showing so that OK can keep the dialog open on invalid input
            setOnShowListener {
                getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(this@IntervalPickerFragment::onOkClick)
                getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener {dismissAllowingStateLoss() }
            }

        }
    }

    /**
     * Stores the live picker values so onCreateDialog can restore them after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("from", fromPicker.value)
        outState.putInt("to", toPicker.value)
    }


}
