/*
 * Flat list adapter that mixes SectionViewModel headers with child rows and leaves holders for
 * non-section types to subclasses. A header click collapses any other expanded section and toggles
 * the clicked one. It then sends payload change notices for the affected headers, rebuilds the
 * list by inserting or dropping the children just after each header, and submits it.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.SectionKtHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SectionViewModel

abstract class BaseSectionAdapterKt : BaseListAdapter<Any>(diffCallback) {

    /**
     * Subclasses see every non-section item's type through onCreateNestedViewHolder.
     */
    override fun getItemViewType(position: Int) =
            if (currentList[position] is SectionViewModel) TYPE_SECTION else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            TYPE_SECTION -> SectionKtHolder(parent) { onSectionClick(it) }
            else -> onCreateNestedViewHolder(parent, viewType)
        }
    }

    private fun onSectionClick(model: SectionViewModel) {
        val newData = ArrayList<Any>()

        //Find the first currently expanded section.
        val pos = currentList.indexOfFirst { it is SectionViewModel && it.expand }

        var expandedSection: SectionViewModel? = null

        // Clicking the already-expanded section skips this step, and the toggle below collapses it
        // instead.
        if (pos != -1 && currentList[pos] != model) {
            expandedSection = currentList[pos] as SectionViewModel
            expandedSection.expand = false
            notifyItemChanged(pos, UiConstants.Payload.COLLAPSE)
        }
        model.expand = !model.expand

        val sectionPos = currentList.indexOf(model)

        // sectionPos is read from the list before resubmission, so it is still the header's old
        // index.
        notifyItemChanged(sectionPos, if (model.expand) UiConstants.Payload.EXPAND else UiConstants.Payload.COLLAPSE)

        if (model.expand) {
            currentList.forEachIndexed { index, any ->
                if (expandedSection == null || pos == -1 || index <= pos || index > expandedSection.children.size + pos) {
                    newData.add(any)
                    if (index == sectionPos) {
                        model.children.forEach {
                            newData.add(it)
                        }
                    }
                }
            }
        } else {
            currentList.forEachIndexed { index, any ->
                if (index <= sectionPos || index > model.children.size + sectionPos) {
                    newData.add(any)
                }
            }
        }


        submitList(newData)
    }

    companion object {

        private const val TYPE_SECTION = 1

        val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Sameness is by reference, so equal children under different sections still count
                // as distinct rows.
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }

    protected abstract fun onCreateNestedViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding>

}
