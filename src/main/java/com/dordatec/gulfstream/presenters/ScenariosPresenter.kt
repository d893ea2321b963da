/*
 * Shows and edits the scenario list of one smart plug, chosen by plugId. On first view attach it
 * observes the smart plug manager's scenarios and load state. Each scenarios update picks this
 * plug's entry, recomputes which scenarios may be enabled, and pushes it to the view. save sends
 * every scenario's code and enabled flag back through the manager, and reload asks it to fetch
 * again.
 */
package com.dordatec.gulfstream.presenters

import androidx.lifecycle.Observer
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.devices.Scenario
import com.dordatec.gulfstream.models.devices.ScenarioUpdater
import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.ScenariosView
import moxy.InjectViewState

@InjectViewState
class ScenariosPresenter(private val plugId: Int) : AppPresenter<ScenariosView>() {

    /**
     * Null until a delivered list contains this plug, and null again if a later list lacks it.
     */
    private var scenario: Scenario? = null

    override val hasContent: Boolean
        get() = scenario != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        manager?.scenarios?.observe(this, Observer { it ->
            scenario = it?.find { it.plugId == plugId }
            updateViewData()
        })

        manager?.totalState?.observe(this, Observer { state ->
            when (state) {
                // REFRESH when content is already shown, LOADING when it is not.
                LoadState.IN_PROGRESS -> viewState.showProgress(if (hasContent) ProgressMode.REFRESH else ProgressMode.LOADING)
                else -> viewState.dismissProgress()
            }
        })
    }

    fun reload() {
        manager?.reloadScenarios()
    }

    fun save() {
        // Does nothing when no scenario is loaded.
        manager?.changeScenario(buildUpdater() ?: return)
    }

    fun updateViewData() {
        updateAvailableStates()
        // Availability is set before init, so the view gets it with the data.
        viewState.init(scenario ?: return)
    }

    /**
     * For example, if enabled scenario A lists incompatible id 3, the scenario with code 3 becomes
     * unavailable and all others become available.
     */
    private fun updateAvailableStates() {
        val unavailableCodes = scenario?.scenarios?.filter {
            it.isEnabled
        }?.flatMap { it.incompatibleIds }?.toHashSet() ?: return
        scenario?.scenarios?.forEach {
            it.setAvailable(!unavailableCodes.contains(it.code))
        }
    }

    private fun buildUpdater(): ScenariosUpdater? =
        scenario?.scenarios
            ?.map { ScenarioUpdater(it.code, it.isEnabled) }
            ?.let { ScenariosUpdater(plugId, it) }

    /**
     * Looked up again on every access, and null when no SmartPlugManager is among the current
     * devices.
     */
    val manager: SmartPlugManager?
        get() = DevicesManager.current().devices.firstOrNull { it is SmartPlugManager } as? SmartPlugManager
}
