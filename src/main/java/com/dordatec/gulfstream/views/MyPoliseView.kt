/*
 * Moxy view contract that adds list-and-header setup and PDF display to the progress and error
 * calls inherited through BaseView.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.MyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.MyPoliseHeaderViewModel
import java.io.File
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MyPoliseView : BaseView {
    /**
     * Overrides the interface's one-execution default so the latest init is kept and replayed to
     * views that attach later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: List<Any>, header: MyPoliseHeaderViewModel, footer: MyPoliseFooterViewModel)
    fun showPdf(file: File?)
}
