/*
 * Declares the instructions screen: init receives the list items, and showExoPlayerScreen, marked
 * @Skip, is never stored for replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface InstructionsView : BaseView {

    fun init(listViewModels: List<Any>?)

    @Skip
    fun showExoPlayerScreen(link: String?, headers: Headers)

}
