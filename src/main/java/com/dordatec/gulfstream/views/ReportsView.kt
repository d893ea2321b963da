/*
 * Reports screen contract whose two declared methods each keep only their latest call for a view
 * that attaches later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.reports.Reports
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ReportsView : BaseView {

    fun submitList(items: Reports?, isMaxCount: Boolean = true, forceUpdate: Boolean = false)

    fun cancelProgress()
}
