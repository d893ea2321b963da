/*
 * Declares a view contract that receives a SoftAddHelpViewModel through init, defaulting to
 * AddToEndSingle.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SoftAddHelpView : BaseView {
    fun init(model: SoftAddHelpViewModel)
}
