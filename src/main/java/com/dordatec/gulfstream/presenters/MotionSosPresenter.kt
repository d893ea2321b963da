/*
 * Drives a motion SOS screen. On first attach it loads agreements off the main thread, shows the
 * address of the agreement that matches the selected object, and puts the view into its waiting
 * state. callArmoredForces sends one request off the main thread and moves the view to its done
 * state only if that request succeeds. Both coroutines run in presenterScope under withProgress.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.VideoClipsService
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.views.MotionSosView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class MotionSosPresenter : AppPresenter<MotionSosView>() {
    /**
     * Set by the caller before callArmoredForces. When it has content, that alarm is confirmed
     * instead of calling armed forces.
     */
    var event: Event? = null

    /**
     * Becomes true only once an agreement with the selected object's id is found.
     */
    override var hasContent: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAgreement()
        // Runs right after the load is launched, so setting the waiting state does not wait for
        // the agreements to arrive.
        viewState.toActionWaitingState()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewState.updateMotionAlert(null)
    }

    private fun loadAgreement(): Job = withProgress(presenterScope.launchHere {
        val agreements = withContext(Dispatchers.IO) {
            AgreementsService.agreements()
                .call<ApiResult<Agreements>>(this@MotionSosPresenter)
                .result()
        }

        // A failed or empty result, or no matching id, leaves the view uninitialised and
        // hasContent false.
        agreements?.agreements?.firstOrNull {
            it.id == Settings.selectedObjectId
        }?.let { agreement ->
            hasContent = true
            viewState.init(
                agreement.mainObject?.address.orEmpty()
            )
        }
    })

    fun callArmoredForces(): Job = withProgress(presenterScope.launchHere {
        val result = withContext(Dispatchers.IO) {
            buildArmoredForcesRequest()
                .call<Any>(this@MotionSosPresenter)
                .isSuccess
        }

        // A failed call leaves the view as it is.
        if (result) {
            viewState.toActionDoneState()
        }
    }, ProgressMode.ACTION)

    // Confirms the alarm of the current event if there is one, otherwise calls armed forces for the selected object.
    private fun buildArmoredForcesRequest(): AppRequest =
        event?.content?.let {
            VideoClipsService.confirmAlarm(it)
        } ?: AgreementsService.callArmedForces(
            ObjectManager.getInstance().id,
            ObjectManager.getActualPanel().id
        )
}
