/*
 * Declares a view that adds no commands to those of BaseView.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TextView: BaseView {
}
