/*
 * Declares what the insurance purchase list screen must handle: init sets the items with their
 * header and footer and is kept for reattached views, while showPdf is delivered only once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel
import com.dordatec.gulfstream.views.appview.AppView
import java.io.File
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface BuyInsuranceView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: List<Any>, header: BuyPoliseHeaderViewModel, footer: BuyPoliseFooterViewModel)

    fun showPdf(file: File)
}
