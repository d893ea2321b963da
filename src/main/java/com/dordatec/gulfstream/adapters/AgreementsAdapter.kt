/*
 * Feeds AgreementViewModel items to a diffing list adapter, building each row as an
 * AgreementHolder that receives the reveal-animation check.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.AgreementHolder
import com.dordatec.gulfstream.viewmodels.AgreementViewModel

/**
 * needPlayRevealAnim is a function rather than a Boolean, so its answer can be read later by each
 * holder instead of being fixed when the adapter is made.
 */
class AgreementsAdapter(private val needPlayRevealAnim: () -> Boolean) :
        BaseListAdapter<AgreementViewModel>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AgreementHolder(parent, needPlayRevealAnim)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AgreementViewModel>() {
            override fun areItemsTheSame(
                oldItem: AgreementViewModel,
                newItem: AgreementViewModel
            ): Boolean {
                // Items match on id alone, so an entry whose id stays the same but whose other
                // fields change is updated in place, not removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: AgreementViewModel,
                newItem: AgreementViewModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
