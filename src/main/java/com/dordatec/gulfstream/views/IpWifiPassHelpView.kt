/*
 * Declares a view that adds nothing to BaseView and only sets AddToEndSingle as its default
 * command strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpWifiPassHelpView  : BaseView{

}
