/*
 * Lists reports between a header and a footer. The header holder gets the archive callback, and
 * the footer holder gets the create-report and call-us callbacks. Every other row is a
 * ReportHolder that forwards only non-null reports to onReportClick. Rows are DataItem wrappers
 * diffed by report id, and badgeCounts turns the current list into unread counts keyed by report
 * id.
 */
package com.dordatec.gulfstream.adapters

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.ReportHolder
import com.dordatec.gulfstream.adapters.holders.ReportsFooterHolder
import com.dordatec.gulfstream.adapters.holders.ReportsHeaderHolder
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.viewmodels.ReportViewModel

class ReportsAdapter(items: List<Any>? = null,
                     private val onArchiveClick: () -> Unit,
                     private val onReportClick: (report: Report) -> Unit,
                     private val onCreateReportClick: () -> Unit,
                     private val onCallUsClick: () -> Unit) : HeaderFooterListAdapter<Any, Any, Any>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            // Item rows must hold ReportViewModel data, since both sides are cast before their ids
            // are compared. Any header matches any header and any footer matches any footer, while
            // mixed kinds never match.
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                return when {
                    oldItem is DataItem.Item && newItem is DataItem.Item -> (oldItem.data as ReportViewModel).model.id == (newItem.data as ReportViewModel).model.id
                    oldItem is DataItem.Header && newItem is DataItem.Header -> true
                    oldItem is DataItem.Footer && newItem is DataItem.Footer -> true
                    else -> false
                }
            }

            // Contents compare the wrapped data with equals, so a report row with the same id but
            // unequal data is reported as changed.
            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                return oldItem.data == newItem.data
            }
        }
    }

    /**
     * A list given to the constructor is submitted at once, and with null nothing is submitted
     * here.
     */
    init {
        if (items != null)
            submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        // -1 and -2 are the header and footer view types of the base adapter
        return when (viewType) {
            -1 -> ReportsHeaderHolder(parent, onArchiveClick)
            -2 -> ReportsFooterHolder(parent, onCreateReportClick, onCallUsClick)
            else -> ReportHolder(parent) { it?.let(onReportClick) }
        }
    }

    /**
     * Only rows whose data is a ReportViewModel are counted, so the header and footer are skipped.
     * If an id appears twice, the later row's count wins, because put overwrites.
     */
    fun badgeCounts(): SparseIntArray {
        return SparseIntArray().apply {
            currentList.filter { it.data is ReportViewModel }
                    .map { it.data as ReportViewModel }.forEach {
                        put(it.model.id, it.model.unreadMessagesCount)
                    }
        }
    }
}
