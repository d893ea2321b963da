/*
 * Backs the event-type filter screen around one shared view model. On first attach it loads
 * event-type groups off the main thread, preselects the groups that match the current filter, and
 * pushes the model to the view. toggleClear flips every selection at once. newFilter turns the
 * selected groups back into a filter. initFilter must run before the load finishes, because
 * preselection reads the filter only when the result arrives.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.models.events.EventsFilter
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import com.dordatec.gulfstream.views.EventsFilterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class EventsFilterPresenter : AppPresenter<EventsFilterView>() {

    private var model: EventsFilterViewModel = EventsFilterViewModel()
    override var hasContent = false
    /**
     * True when at least one group is selected. toggleClear uses this to decide which way to flip.
     */
    private val hasFilter: Boolean
        get() = model.items.any { it.isSelect }
    /**
     * Mutates and returns the same filter object held by the model. Its types are cleared, then
     * refilled from every selected group, so groups left unselected contribute nothing.
     */
    val newFilter: EventsFilter
        get() {
            val filter = model.filter
            filter.clearTypes()
            for (eventGroup in model.items) {
                if (eventGroup.isSelect) {
                    filter.types.addAll(eventGroup.types)
                }
            }
            return filter
        }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTypes()
    }

    fun initFilter(filter: EventsFilter) {
        model.filter = filter
        viewState.init(model)
    }

    fun toggleClear() {
        // Captured before the items are replaced. If one of three groups is selected, wasSelect is
        // true and all three end up deselected. If none is selected, all three become selected.
        val wasSelect = hasFilter
        model.apply {
            // Any previously chosen filter is discarded, not just its types.
            this.filter = EventsFilter()
            items = model.items.map { v -> v.copy() }
            items.forEach { it.isSelect = !wasSelect }
        }
        viewState.init(model)
    }

    /**
     * Returns the job so callers can track or cancel the load.
     */
    fun loadTypes(): Job = withProgress(
        presenterScope.launchHere {
            val types = withContext(Dispatchers.IO) {
                result(ReferenceService.eventTypeGroups(ObjectManager.getInstance().id).call<ApiResult<Array<EventGroup>>>(this@EventsFilterPresenter))?.toList()
            }
            // A null result leaves the model, hasContent and the view unchanged.
            if (types != null) {
                model.items = types
                hasContent = true
                // Counts types across all groups. Groups with 2 and 3 types give 5.
                Settings.eventTypesCount = types.sumBy { it.types.size }
                Settings.save()
                // Preselect groups matching the current filter, or all groups when the filter is empty
                types.forEach {
                    // With filter types {7}, only groups containing 7 are selected.
                    it.isSelect = if (model.filter.types.isNotEmpty()) model.filter.types.any { id -> it.types.contains(id) } else true
                }
                viewState.init(model)
            }
        }
    )
}
