/*
 * Moxy presenter for ContractStopView that adds no behaviour beyond AppPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.ContractStopView
import moxy.InjectViewState

@InjectViewState
class ContractStopPresenter : AppPresenter<ContractStopView>() {
}
