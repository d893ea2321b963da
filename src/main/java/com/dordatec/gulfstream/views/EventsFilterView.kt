/*
 * Declares a Moxy view that receives an EventsFilterViewModel through init, keeping only the
 * latest call per command.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface EventsFilterView : AppView {
    fun init(model: EventsFilterViewModel)
}
