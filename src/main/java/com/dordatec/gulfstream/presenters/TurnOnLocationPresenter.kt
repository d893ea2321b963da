/*
 * Presenter for TurnOnLocationView that adds nothing of its own to AppPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.TurnOnLocationView
import moxy.InjectViewState

@InjectViewState
class TurnOnLocationPresenter : AppPresenter<TurnOnLocationView>()
