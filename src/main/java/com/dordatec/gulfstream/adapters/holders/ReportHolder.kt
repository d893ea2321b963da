/*
 * Presents a ReportViewModel in an item_reports row and hands its Report to the click callback. A
 * BADGE payload refreshes only the unread count; any other partial update rebinds everything.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemReportsBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ReportViewModel

class ReportHolder(parent: ViewGroup, onReportClick: (Report?) -> Unit) : BindingHolder<ItemReportsBinding>(parent, R.layout.item_reports) {

    init {
        // A null item gives the callback null instead of throwing.
        binding.btnReport.setOnClickListener { onReportClick((item as ReportViewModel?)?.model) }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as ReportViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.BADGE)) {
            updateBadge(item as ReportViewModel)
        } else {
            updateAll(item as ReportViewModel)
        }
    }

    /**
     * Public and null-tolerant: a null item keeps the previous binding.
     */
    fun updateAll(item: ReportViewModel?) {
        if (item != null) {
            binding.viewModel = item
            binding.executePendingBindings()
        }
    }

    private fun updateBadge(item: ReportViewModel) {
        // -1 marks "no stored count" for this report id. For example, a stored 3 is shown as 3,
        // while a missing entry falls back to the model's unreadMessagesCount.
        var messagesCount = Settings.badgeCounts[item.model.id, -1]
        if (messagesCount < 0) {
            messagesCount = item.model.unreadMessagesCount
        }
        binding.viewModel?.model?.unreadMessagesCount = messagesCount
        binding.executePendingBindings()
    }
}
