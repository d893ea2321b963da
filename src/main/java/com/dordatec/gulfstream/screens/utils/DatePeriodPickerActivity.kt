/*
 * Shows a calendar period picker set up from intent extras and returns the chosen start and end as
 * millisecond extras. Each extra getter reads the intent again on every access, and -1 (or null)
 * means the extra is absent. onCreate configures datePeriodView and registers onDatePeriodChanged.
 * That callback keeps the summary text and the confirm button in step with the selection.
 * Confirming hands the selection to the overridable onConfirm, which sets the result and finishes.
 * showError, from AppView, turns the summary red and disables confirm until the next selection
 * change clears the error.
 */
package com.dordatec.gulfstream.screens.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import com.briletec.ui.controls.append
import com.briletec.ui.utils.plural
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityDatePeriodPickerBinding
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.appview.AppView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class DatePeriodPickerActivity : ProtectedActivity2<ActivityDatePeriodPickerBinding>(
    R.layout.activity_date_period_picker
), AppView {

    /**
     * The getter has no backing field, so a new formatter in the device locale is built on each
     * access; it gives two-digit day and month, a four-digit year and dots between them.
     */
    private val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * -1 stands for "no lower bound"; onCreate leaves the view's own minDate untouched in that
     * case.
     */
    private val minDate: Long
        get() = intent.getLongExtra("min", -1)

    private val maxDate: Long
        get() = intent.getLongExtra("max", -1)

    /**
     * The cast is unchecked, so a set with other element types would fail only when its elements
     * are used; null means no disabled periods.
     */
    @Suppress("UNCHECKED_CAST")
    private val disablePeriods: HashSet<Pair<Long, Long>>?
        get() = intent.getObject("disablePeriods") as HashSet<Pair<Long, Long>>?

    private val selectionStart: Long
        get() = intent.getLongExtra("selectionStart", -1)

    private val selectionEnd: Long
        get() = intent.getLongExtra("selectionEnd", -1)

    private val fixedStart: Boolean
        get() = intent.getBooleanExtra("fixedStart", false)

    /**
     * Passed to dayMaxCount as is, including -1 when the extra is absent.
     */
    private val dayMax: Int
        get() = intent.getIntExtra("dayMax", -1)

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.datePeriodView.onDatePeriodChanged = ::onDatePeriodChanged
        binding.datePeriodView.dayMaxCount = dayMax
        binding.tvPeriod.text = string(R.string.select_period)
        if (minDate != -1L)
            binding.datePeriodView.minDate = Calendar.getInstance().apply { timeInMillis = minDate }
        if (maxDate != -1L)
            binding.datePeriodView.maxDate = Calendar.getInstance().apply { timeInMillis = maxDate }
        // Each millisecond pair becomes a Calendar pair; a missing set adds nothing.
        binding.datePeriodView.disablePeriods.addAll(
            disablePeriods?.map {
                Pair(
                    Calendar.getInstance().apply { timeInMillis = it.first },
                    Calendar.getInstance().apply { timeInMillis = it.second }
                )
            } ?: hashSetOf()
        )
        if (selectionStart != -1L) {
            binding.datePeriodView.startSelected =
                Calendar.getInstance().apply { timeInMillis = selectionStart }
            // Scrolling is queued with post so it runs after the view has finished its current
            // setup rather than during onCreate.
            binding.datePeriodView.post {
                binding.datePeriodView.startSelected?.let { binding.datePeriodView.scrollTo(it) }
            }
        }
        if (selectionEnd != -1L) {
            binding.datePeriodView.endSelected =
                Calendar.getInstance().apply { timeInMillis = selectionEnd }
            // The view scrolls to the end date only when no start was given, so a given start
            // always wins.
            if (selectionStart == -1L) {
                binding.datePeriodView.post {
                    binding.datePeriodView.endSelected?.let { binding.datePeriodView.scrollTo(it) }
                }
            }
        }
        binding.datePeriodView.fixedStart = fixedStart
        // One preset end is enough because onConfirmClick fills the missing side from the other.
        binding.btnConfirm.isEnabled = selectionStart != -1L || selectionEnd != -1L
        binding.btnConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    /**
     * The current selection stays visible, but in red, and confirm stays disabled until
     * onDatePeriodChanged resets the error views.
     */
    override fun showError(message: String?) {
        updatePeriodText(
            binding.datePeriodView.startSelected,
            binding.datePeriodView.endSelected,
            true
        )
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
        binding.ivError.visibility = View.VISIBLE
        binding.btnConfirm.isEnabled = false
    }

    /**
     * Open so subclasses can act on the period; the default returns it under the same extra keys
     * the caller used for the preset.
     */
    open fun onConfirm(start: Calendar, end: Calendar) {
        val data = Intent().apply {
            putExtra("selectionStart", start.timeInMillis)
            putExtra("selectionEnd", end.timeInMillis)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun onConfirmClick() {
        binding.datePeriodView.run {
            // A single selected date gives start == end, that is, a one-day period; with nothing
            // selected, nothing happens.
            val start = startSelected ?: endSelected
            val end = endSelected ?: startSelected
            if (start != null && end != null)
                onConfirm(start, end)
        }
    }

    /**
     * Called by the view on every selection change; any change hides an earlier error.
     */
    private fun onDatePeriodChanged(start: Calendar?, end: Calendar?) {
        binding.btnConfirm.isEnabled = start != null || end != null
        if (binding.btnConfirm.isEnabled) {
            updatePeriodText(start, end, false)
        } else {
            binding.tvPeriod.text = string(R.string.select_period)
        }
        binding.tvError.text = null
        binding.tvError.visibility = View.GONE
        binding.ivError.visibility = View.GONE
    }

    /**
     * Builds "from X to Y (N days)" with 14sp labels and 16sp values, all red when error is true.
     */
    private fun updatePeriodText(start: Calendar?, end: Calendar?, error: Boolean) {
        val tv = binding.tvPeriod
        tv.text = SpannableStringBuilder().apply {
            val context = this@DatePeriodPickerActivity
            append(
                context,
                R.font.roboto_regular,
                14f,
                TypedValue.COMPLEX_UNIT_SP,
                text = string(R.string.from).lowercase(Locale.getDefault()),
                colorId = if (error) R.color.red else R.color.gray7
            )
            append(" ")
            // With only one date set, it is shown as both ends.
            val startValue = start ?: end
            append(
                context,
                R.font.roboto_regular,
                16f,
                TypedValue.COMPLEX_UNIT_SP,
                text = dateFormat.format(startValue?.time),
                colorId = if (error) R.color.red else R.color.gray2
            )
            append(" ")
            append(
                context,
                R.font.roboto_regular,
                14f,
                TypedValue.COMPLEX_UNIT_SP,
                text = string(R.string.to).lowercase(Locale.getDefault()),
                colorId = if (error) R.color.red else R.color.gray7
            )
            append(" ")
            val endValue = end ?: start
            append(
                context,
                R.font.roboto_regular,
                16f,
                TypedValue.COMPLEX_UNIT_SP,
                text = dateFormat.format(endValue?.time),
                colorId = if (error) R.color.red else R.color.gray2
            )

            append("  ")
            append(context, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP, colorId = if (error) R.color.red else R.color.gray7, text = "(")
            // The count is inclusive: two midnights two days apart give diff 2, hence 3 days.
            // Integer division drops partial days, and one missing side counts as 1.
            val days = if (start != null && end != null) {
                val diff = (end.timeInMillis - start.timeInMillis) / 1000 / 60 / 60 / 24
                if (diff == 0L) 1 else diff.toInt() + 1
            } else
                1
            append(context, R.font.roboto_regular, 16f, TypedValue.COMPLEX_UNIT_SP, text = days.toString(), colorId = if (error) R.color.red else R.color.gray2)
            append(" ")
            // The plural form is chosen from the same days value shown before it.
            append(context, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP, text = plural(R.plurals.app_days, days), colorId = if (error) R.color.red else R.color.gray7)
            append(context, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP, colorId = if (error) R.color.red else R.color.gray7, text = ")")
        }
    }
}
