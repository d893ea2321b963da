/*
 * Presenter for PayDetailsView with no behaviour beyond AppPresenter; @InjectViewState makes Moxy
 * give it a view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.PayDetailsView

import moxy.InjectViewState

@InjectViewState
class PayDetailsPresenter : AppPresenter<PayDetailsView>()
