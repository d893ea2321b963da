/*
 * A RecyclerView list adapter for a mixed insurance-policy screen, where each row wraps one value
 * of any type. getItemViewType picks a view type from the runtime class of the wrapped value, and
 * onCreateViewHolder turns that type into the matching binding holder. The two click callbacks
 * given to the constructor go only to the PDF row and the footer row. The shared diffCallback
 * decides which rows DiffUtil treats as the same item across list updates.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.InsuranceHeadInfoHolder
import com.dordatec.gulfstream.adapters.holders.InsurancePropertyHolder
import com.dordatec.gulfstream.adapters.holders.MyPoliseFooterHolder
import com.dordatec.gulfstream.adapters.holders.MyPoliseHeaderHolder
import com.dordatec.gulfstream.adapters.holders.PdfInfoHolder
import com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel
import com.dordatec.gulfstream.viewmodels.MyPoliseHeaderViewModel
import com.dordatec.gulfstream.viewmodels.PdfInfoViewModel

class MyPoliseAdapter(
    private val onInsuranceEventClick: () -> Unit,
    private val onPdfClick: () -> Unit
) : HeaderFooterListAdapter<Any, MyPoliseHeaderViewModel, Any>(diffCallback) {

    /**
     * A String value becomes the head-info row. A value of no listed class falls back to the base
     * adapter's own type, which leads to the footer holder below.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position).data) {
            is MyPoliseHeaderViewModel -> HEADER_TYPE
            is String -> TYPE_HEAD_INFO
            is InsurancePropertyViewModel -> TYPE_PROPERTY
            is PdfInfoViewModel -> TYPE_PDF
            else -> super.getItemViewType(position)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<out ViewDataBinding> =
        when (viewType) {
            HEADER_TYPE -> MyPoliseHeaderHolder(parent)
            TYPE_HEAD_INFO -> InsuranceHeadInfoHolder(parent)
            TYPE_PROPERTY -> InsurancePropertyHolder(parent)
            TYPE_PDF -> PdfInfoHolder(parent, onPdfClick)
            else -> MyPoliseFooterHolder(parent, onInsuranceEventClick)
        }

    companion object {

        /**
         * These values must differ from the base adapter's header and footer types, or the when
         * branches would pick the wrong holder.
         */
        private const val TYPE_HEAD_INFO = 1
        private const val TYPE_PROPERTY = 2
        private const val TYPE_PDF = 3

        val diffCallback: DiffUtil.ItemCallback<DataItem> =
            object : DiffUtil.ItemCallback<DataItem>() {

                override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) =
                    oldItem.data == newItem.data

                // Identity, not equality: a rebuilt but equal value counts as a new item, so
                // DiffUtil removes and inserts it instead of keeping the row.
                override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) =
                    oldItem.data === newItem.data
            }
    }
}
