/*
 * Moxy view contract: the latest init call is kept and replayed to views that attach later, while
 * playRevealAnim is delivered only once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AgreementsView : BaseView {
    @OneExecution
    fun playRevealAnim()

    fun init(model: AgreementsViewModel)
}
