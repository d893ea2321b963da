/*
 * Lets the user rename an agreement and, when it has more than one active panel, each of those
 * panels. On first attach the presenter builds a view model from the agreement and hands it to the
 * view. `save` validates the model and sends changed names to the server on the IO dispatcher.
 * Only if every request succeeds does it update both agreement caches and the in-memory agreement,
 * then ask the view to exit. The provider class at the end supplies the view state that Moxy uses
 * for this presenter.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.ChangeAgreementNameViewModel
import com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel
import com.dordatec.gulfstream.views.ChangeAgreementNameView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`ChangeAgreementNameView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class ChangeAgreementNamePresenter(private var agreement: Agreement) :
    AppPresenter<ChangeAgreementNameView>() {

    /**
     * Assigned in onFirstViewAttach, so save must not run before the first view attaches or this
     * lateinit property throws.
     */
    private lateinit var model: ChangeAgreementNameViewModel

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Panel names are only offered for editing when there is more than one active panel
        model = ChangeAgreementNameViewModel(
            agreement.shortName ?: "",
            agreement.activePanels
                .takeIf { it.size > 1 }
                ?.mapIndexed { i, it ->
                    ChangePanelNameViewModel(it.id, i + 1, it.caption ?: "")
                }
                ?: emptyList()
        )

        viewState.init(model)
    }

    fun save() = presenterScope.launchHere {
        // An invalid model is sent back to the view so it can show its state, and no request is
        // made.
        if (!model.validate()) {
            viewState.init(model)
            return@launchHere
        }

        var serverResult = true

        // The rename request goes out only when the name differs, so an unchanged name with no
        // edited panels leaves serverResult true.
        if (model.name != agreement.shortName) {
            serverResult = withContext(Dispatchers.IO) {
                AgreementsService.changeName(agreement.id, model.name)
                    .call<ApiResult<Any>>(this@ChangeAgreementNamePresenter).isSuccess
            }
        }

        model.panels.forEach { viewModel ->
            val panel = agreement.activePanels.find { it.id == viewModel.id }
            if (panel != null && panel.caption != viewModel.name) {
                // The request runs even after an earlier failure, because withContext is evaluated
                // before `and` combines the results; once the result is false it stays false.
                serverResult = serverResult and withContext(Dispatchers.IO) {
                    TransmitterService.rename(panel.id, viewModel.name)
                        .call<ApiResult<Any>>(this@ChangeAgreementNamePresenter).isSuccess
                }
            }
        }

        // Any failed request skips the cache and local updates and leaves the screen open.
        if (!serverResult) return@launchHere

        withContext(Dispatchers.IO) {
            // The cached agreement is built only from the model's panels, so with one or no active
            // panels it carries an empty panel list.
            AgreementsService.changeCachedAgreement(
                Agreement(agreement.id, model.name,
                    model.panels.map { Panel(it.id, it.name) }.toMutableList()),
                AgreementsService.Part.NAMES
            )
            com.dordatec.gulfstream.serverlegacy.AgreementsService.changeCachedAgreement(
                Agreement(agreement.id, model.name,
                    model.panels.map { Panel(it.id, it.name) }.toMutableList()),
                com.dordatec.gulfstream.serverlegacy.AgreementsService.Part.NAMES
            )
        }

        agreement.shortName = model.name
        // Panels without a matching model entry keep their current caption.
        agreement.activePanels.forEach { panel ->
            model.panels.find { it.id == panel.id }?.name?.let {
                panel.caption = it
            }
        }

        viewState.exit(agreement)
    }.withProgress(ProgressMode.ACTION)
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `ChangeAgreementNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new, empty view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ChangeAgreementNameView$$State`()
}
