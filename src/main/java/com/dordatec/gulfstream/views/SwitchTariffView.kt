/*
 * Declares the commands of a tariff-switch screen: init keeps only its latest TariffModel for any
 * later view, while switchTariff is delivered once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SwitchTariffView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(tariff: TariffModel)

    fun switchTariff(model: String)

}
