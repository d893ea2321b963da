/*
 * Shows and edits the from/to date range of an EventsFilter. Each date button opens an
 * AppDatePicker with this holder as its DataProvider. The picker reads and writes the filter's UTC
 * bounds and the two labels through the getters and setters below. update fills both labels from
 * the model, and a bound of -1 shows as an empty label.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.briletec.databinding.BindingHolder
import com.briletec.utils.asActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.AppDatePicker
import com.dordatec.gulfstream.databinding.ItemEventsFilterHeaderBinding
import com.dordatec.gulfstream.models.events.EventsFilter
import com.dordatec.gulfstream.utils.toShortFormat

class EventsFilterHeaderHolder(parent: ViewGroup)
    : BindingHolder<ItemEventsFilterHeaderBinding>(parent, R.layout.item_events_filter_header), AppDatePicker.DataProvider {

    init {
        binding.btnFrom.setOnClickListener { v -> processDate(v) }
        binding.btnTo.setOnClickListener { v -> processDate(v) }
    }

    /**
     * The item is cast on every access, so it is valid only after update has bound an
     * EventsFilter.
     */
    val model: EventsFilter get() = item as EventsFilter

    override fun getFrom() = model.from

    override fun setFrom(utc: Long) {
        model.from = utc
    }

    override fun getTo() = model.to

    override fun setTo(utc: Long) {
        model.to = utc
    }

    /**
     * Returns the label as it is shown, not text rebuilt from the model.
     */
    override fun getTextFrom() = binding.tvFrom.text.toString()

    override fun setTextFrom(textDate: String) {
        binding.tvFrom.text = textDate
    }

    override fun getTextTo() = binding.tvTo.text.toString()

    override fun setTextTo(textDate: String) {
        binding.tvTo.text = textDate
    }


    override fun update(item: Any) {
        super.update(item)
        binding.tvFrom.setDateText(model.from)
        binding.tvTo.setDateText(model.to)
    }

    /**
     * btn_from opens the FROM picker and any other view opens TO. The themed wrapper styles the
     * calendar dialog.
     */
    private fun processDate(v: View) {
        AppDatePicker(
                context.asActivity(),
                ContextThemeWrapper(context, R.style.AppTheme_GrayControls_Calender),
                if (v.id == R.id.btn_from) AppDatePicker.DateType.FROM else AppDatePicker.DateType.TO,
                this
        ).show()
    }

    companion object {
        private fun TextView.setDateText(utc: Long) {
            // -1 means no bound is set and shows empty. Any other UTC value is formatted with
            // toShortFormat.
            val sourceText = if (utc == -1L) "" else utc.toShortFormat()
            text = sourceText
        }
    }
}
