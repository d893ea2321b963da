/*
 * Declares a view that receives time zone items through init and sets an interface-wide
 * add-to-end-single default strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TimeZonesView : BaseView {
    fun init(items: List<TimeZoneViewModel>)
}
