/*
 * Moxy view contract; its only own method, init, is annotated so that only its latest call is
 * replayed to views that attach.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface AirInfoView : BaseView {
    @AddToEndSingle
    fun init(viewModel: AirQualitySensorViewModel)
}
