/*
 * Scenario screen contract; init keeps only its latest scenario, possibly null, for a view that
 * attaches later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.devices.Scenario
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ScenariosView : AppView {

    @AddToEndSingle
    fun init(s: Scenario?)
}
