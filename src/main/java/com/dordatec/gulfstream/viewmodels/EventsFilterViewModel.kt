/*
 * Mutable holder with no logic. items starts empty and filter starts as a default EventsFilter.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.models.events.EventsFilter

/**
 * The events filter screen: the event groups to choose from and the filter being edited.
 */
class EventsFilterViewModel {
    var items: List<EventGroup> = emptyList()
    var filter: EventsFilter = EventsFilter()
}
