/*
 * Loads and edits notification settings for the object from ObjectManager. The first view attach
 * starts a load that fetches notification models and a device mapping in parallel. It keeps the
 * supported models, appends a location entry unless the object is IP-cameras-only, and pushes the
 * shared model to the view state. Toggles change the shared items and send the full list back. A
 * provider class below supplies this presenter's view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.notifications.ChangeNotifModel
import com.dordatec.gulfstream.models.notifications.NotifDeviceStruct
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.models.notifications.NotifModels
import com.dordatec.gulfstream.models.notifications.NotifUpdater
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel
import com.dordatec.gulfstream.views.NotifSettingsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import moxy.presenterScope
import com.dordatec.gulfstream.views.`NotifSettingsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class NotifSettingsPresenter : AppPresenter<NotifSettingsView>() {

    /**
     * Shared by every method; the view is always re-initialised with this whole object rather than
     * single items.
     */
    private val model = NotifSettingsViewModel()

    /**
     * Becomes true only after both requests return non-null, and gates the unavailable prompt in
     * changeNotifEnabled.
     */
    override var hasContent: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        load()
    }

    /**
     * Both requests start before either is awaited, so they run concurrently; a null result from
     * either ends the load with the view untouched.
     */
    fun load(): Job = withProgress(presenterScope.launchHere {
        val modelDef = async(Dispatchers.IO) {
            AgreementsService.notifications(ObjectManager.getInstance().id).call<ApiResult<NotifModels>>(this@NotifSettingsPresenter).result()
        }

        val mappingDef = async(Dispatchers.IO) {
            ReferenceService.notifDeviceMapping().call<ApiResult<Array<NotifDeviceStruct>>>(this@NotifSettingsPresenter).result()?.toList()
        }

        val loadedModel = modelDef.await() ?: return@launchHere

        // The location entry is added after this filter, so it is kept whatever its supported flag
        // says.
        val finalModel = loadedModel.filter { it.supported }.toMutableList()

        val mapping = mappingDef.await() ?: return@launchHere

        hasContent = true

        model.mapping = mapping

        if (!ObjectManager.getInstance().isIpCamerasOnly)
            finalModel.add(NotifModel.createLocation())

        model.items = finalModel

        viewState.init(model)
    })

    /**
     * Does nothing if no location entry exists, as for IP-cameras-only objects or before load
     * finished.
     */
    fun updateLocationNotifSupported() {
        // The location item is identified by id -1
        model.items.firstOrNull { it.id == -1 }?.let {
            it.supported = NotifModel.locationIsAvailable()
            viewState.init(model)
        }
    }

    fun changeNotifEnabled(item: NotifModel, requestedEnabled: Boolean) {
        if (requestedEnabled == item.enabled) {
            updateNotifications(item.id, requestedEnabled)
        }

        if (requestedEnabled) {
            if (!item.supported) return
            if(!hasContent) return

            // Example: an item with eventTypeGroupId 3 matches a mapping entry with eventGroupId
            // 3, and a non-null peripheral type triggers the prompt; no match shows nothing.
            model.mapping.firstOrNull { it.eventGroupId == item.eventTypeGroupId }?.getPeripheralType()?.let {
                viewState.showNotifUnavailable(item, it)
            }
        }
    }

    /**
     * The local flag changes first; an unknown id returns before any request, otherwise every
     * item's id and enabled pair is sent.
     */
    private fun updateNotifications(notifId: Int, enabled: Boolean): Job = withProgress(presenterScope.launchHere {
        model.items.firstOrNull { it.id == notifId }?.let {
            it.enabled = enabled
        } ?: return@launchHere

        withContext(Dispatchers.IO) {
            AgreementsService.updateNotifications(
                    ObjectManager.getInstance().id,
                    NotifUpdater(model.items.map { ChangeNotifModel(it.id, it.enabled) })
            ).call<Any>(this@NotifSettingsPresenter)
        }

        // Runs once the call returns, without inspecting its result.
        viewState.init(model)
    }, ProgressMode.ACTION)

}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `NotifSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `NotifSettingsView$$State`()
}
