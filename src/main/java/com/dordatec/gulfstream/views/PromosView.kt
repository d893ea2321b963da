/*
 * Declares a view that is set up from a view model, replayed on reattach, and shown single promos
 * once per call.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PromosView: AppView {
    fun init(model: PromosViewModel)

    @OneExecution
    fun showPromo(model: PromoModel)
}
