/*
 * Presenter bound to InstructionView, adding nothing beyond BasePresenter.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.InstructionView
import moxy.InjectViewState

@InjectViewState
class InstructionPresenter : BasePresenter<InstructionView>()
