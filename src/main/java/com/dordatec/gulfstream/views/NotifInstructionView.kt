/*
 * Moxy view fed a list of items; its own method defaults to add-to-end-single replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface NotifInstructionView : AppView {
    fun submitList(items: ArrayList<Any>)
}
