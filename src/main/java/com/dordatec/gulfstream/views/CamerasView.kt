/*
 * Declares what a presenter can tell the cameras view to do. Calls run once by default, but init
 * and updateEmptyView are kept so that a view attached later receives the latest of each.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface CamerasView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: CamerasViewModel)

    fun updateItem(index: Int)

    fun showDebt(total: Float)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(imageId: Int, message: String)

}
