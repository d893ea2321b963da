/*
 * Fills an agreements view model and sends it to the view, first from the cached AgreementsData
 * flow and then from AgreementsService. The model and hasContent are shared by both paths, and the
 * later server result replaces the cached items. load re-runs the server call and passes its job
 * to withProgress.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.AgreementsData
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.AgreementViewModel
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import com.dordatec.gulfstream.views.AgreementsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AgreementsPresenter : BasePresenter<AgreementsView>() {

    override var hasContent = false
    private val model = AgreementsViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Cached agreements, when present, are shown at once with the reveal animation, before any
        // server call starts.
        AgreementsData.flow.value?.let { agreements ->
            model.items = agreements.map { AgreementViewModel(it) }
            hasContent = true
            viewState.init(model)
            viewState.playRevealAnim()
        }

        presenterScope.launchHere {
            // With cached content already shown, the refresh starts 400 ms later and skips
            // withProgress; with no cache, it starts at once and goes through withProgress.
            if (hasContent) {
                delay(400)
            }
            val loadingJob = loadInternal()
            if (!hasContent) {
                withProgress(loadingJob)
            }
        }
    }

    fun load() {

        withProgress(loadInternal())
    }

    /**
     * Returns the launched job so callers can hand it to withProgress; the model and view update
     * after withContext returns.
     */
    private fun loadInternal(): Job {

        return presenterScope.launchHere {

            withContext(Dispatchers.IO) {
                result<Agreements>(AgreementsService.agreements().call(this@AgreementsPresenter, ApiResultAgreementsTypeReference().superType))
            }?.let {
                it.agreements?.let { agreements ->

                    model.items = agreements.map { AgreementViewModel(it) }
                    hasContent = true
                    viewState.init(model)
                }
            }
        }
    }
}
