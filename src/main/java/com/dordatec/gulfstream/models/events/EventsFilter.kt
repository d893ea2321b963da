/*
 * Keeps an event filter made of a time range, where -1 means unset, and a type list; copies never
 * share the list.
 */
package com.dordatec.gulfstream.models.events

import com.dordatec.gulfstream.models.Settings
import java.io.Serializable

data class EventsFilter(
    var from: Long = -1L,
    var to: Long = -1L,
    val types: MutableList<Int> = ArrayList()
) : Serializable {

    constructor(filter: EventsFilter) : this(filter.from, filter.to, ArrayList(filter.types))

    /**
     * Having every event type selected counts as no type filter, the same as an empty list.
     */
    val isEmpty
        get() = from == -1L && to == -1L && (types.isEmpty() || types.size == Settings.eventTypesCount)

    fun clear() {
        from = -1L
        to = -1L

        clearTypes()
    }

    fun clearTypes() = types.clear()

    fun copyTo(filter: EventsFilter) {
        filter.from = from
        filter.to = to

        filter.types.clear()
        filter.types.addAll(types)
    }

    fun copy() = EventsFilter(this)

}
