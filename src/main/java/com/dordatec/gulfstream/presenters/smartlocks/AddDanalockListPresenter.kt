/*
 * Registers a lock provider account on a newly committed agreement, then shows the locks found on
 * that agreement's panel. On first view attach, the presenter commits the request and reloads the
 * agreement list. It then finds the agreement whose id the commit returned and registers the login
 * and password with that agreement's active panel. Only a successful registration starts
 * loadDevices, which reads newAgreementPanelId, and saves the panel and agreement as the selected
 * ones in Settings. Server calls run on Dispatchers.IO, and each job is wrapped in action
 * progress.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.NewAgreementIdModel
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.AddDanalockListView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`AddDanalockListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class AddDanalockListPresenter(
    val requestId: Int?,
    val login: String?,
    val password: String?
) : BasePresenter<AddDanalockListView>() {

    /**
     * Set by createNewAgreement from the reloaded list and stays null until that reload completes.
     */
    var agreements: Agreements? = null
    /**
     * Panel of the matched new agreement; loadDevices does nothing while this is null, so it must
     * be set first.
     */
    var newAgreementPanelId: Int? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this only on the first attach, so the flow runs once per presenter instance,
        // not on every view reattach.
        createNewAgreement()
    }

    fun createNewAgreement(): Job = withProgress(presenterScope.launchHere {
        // If any constructor argument is null, the job ends without any screen update.
        requestId ?: return@launchHere
        login ?: return@launchHere
        password ?: return@launchHere
        val providerResultModelResult: ApiResult<NewAgreementIdModel>? =
                withContext(Dispatchers.IO) {
                    DoorLocksService.commit(requestId).call<ApiResult<NewAgreementIdModel>>(this@AddDanalockListPresenter,
                            object : ReflectionUtils.TypeReference<ApiResult<NewAgreementIdModel>>() {
                            }.superType).data
                }
        // A null result and a failed commit are both treated as failure and give a non-success
        // screen with no devices.
        if (providerResultModelResult?.isSuccess != true) {
            viewState.updateScreen(null, false)
            return@launchHere
        }
        agreements = withContext(Dispatchers.IO) {
            result(AgreementsService.agreements().apply {
                cacheMode = 4
            }.call<ApiResult<Agreements>>(this@AddDanalockListPresenter, object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {
            }.superType))
        }
        val myAgreements = agreements
        // A null agreement list sends the user to the objects screen instead of continuing to
        // registration.
        if (myAgreements?.agreements == null) {
            viewState.showObjectsScreen()
            return@launchHere
        }
        // Matching is by id: if the commit returned userAgreementId 42, the agreement with id 42
        // is chosen; with no match, the objects screen is shown.
        val newAgreement =
                myAgreements.agreements?.firstOrNull { it.id == providerResultModelResult?.data?.userAgreementId }
        if (newAgreement == null) {
            viewState.showObjectsScreen()
            return@launchHere
        }
        newAgreementPanelId = newAgreement.anyActivePanel.id
        // The view receives the full list before registration, so this runs even when registration
        // later fails.
        viewState.handleAgreementsAndCheckTerminates(agreements ?: return@launchHere)
        val resultRegisterDanalock: ApiResult<Any>? = newAgreementPanelId?.let {
            withContext(Dispatchers.IO) {
                DoorLocksService.providerDanalockRegister(login, password, it).call<ApiResult<Any>>(this@AddDanalockListPresenter,
                        object : ReflectionUtils.TypeReference<ApiResult<Any>>() {
                        }.superType).data
            }
        }
        // A null result, which is what a missing panel id gives, counts as failure here.
        if (resultRegisterDanalock?.isSuccess == true) {
            loadDevices()
            // The selection is saved only after registration succeeds; loadDevices was launched
            // just before and runs as its own job.
            Settings.selectedPanelId = newAgreement.anyActivePanel.id
            Settings.selectedObjectId = newAgreement.id
            Settings.save()
        } else {
            viewState.showObjectsScreen()
        }
    }, ProgressMode.ACTION)

    /**
     * Passing true marks a successful screen, unlike the false that createNewAgreement passes when
     * the commit fails.
     */
    fun loadDevices(): Job = withProgress(presenterScope.launchHere {
        newAgreementPanelId?.let { panelId ->
            viewState.updateScreen(withContext(Dispatchers.IO) {
                result(DoorLocksService.list(panelId).call<ApiResult<Array<SmartLock>>>(this@AddDanalockListPresenter,
                        object : ReflectionUtils.TypeReference<ApiResult<Array<SmartLock>>>() {
                        }.superType))
            }, true)
        }
    }, ProgressMode.ACTION)
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `AddDanalockListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AddDanalockListView$$State`()
}
