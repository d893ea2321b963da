/*
 * Declares the instruction screen's view contract, adding nothing beyond BaseView.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface InstructionView : BaseView {


}
