/*
 * Presenter for TextView that adds nothing to BasePresenter.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.TextView
import moxy.InjectViewState

@InjectViewState
class TextPresenter : BasePresenter<TextView>()
