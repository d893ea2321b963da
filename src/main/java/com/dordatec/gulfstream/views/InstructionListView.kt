/*
 * Declares a Moxy view with one extra call taking a link and headers.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface InstructionListView : BaseView {
    /**
     * Never queued: only views attached at the time receive it.
     */
    @Skip
    fun showExoPlayerScreen(link: String, headers: Headers)
}
