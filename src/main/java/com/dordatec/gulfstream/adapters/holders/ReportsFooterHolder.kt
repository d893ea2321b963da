/*
 * A footer row with no bound data: the create-report button and the call-us text each invoke their
 * own adapter-supplied callback.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemReportsFooterBinding

class ReportsFooterHolder(parent: ViewGroup, onCreateReportClick: () -> Unit, onCallUsClick: () -> Unit) :
    BindingHolder<ItemReportsFooterBinding>(parent, R.layout.item_reports_footer) {

    init {
        binding.btnCreateReport.setOnClickListener { onCreateReportClick() }
        binding.tvCallUs.setOnClickListener { onCallUsClick() }
    }
}
