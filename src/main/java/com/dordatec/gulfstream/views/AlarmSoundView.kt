/*
 * Moxy view contract whose init call is replayed, latest only, to views that attach later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AlarmSoundView : BaseView {
    fun init(viewModel: AlarmSoundViewModel)
}
