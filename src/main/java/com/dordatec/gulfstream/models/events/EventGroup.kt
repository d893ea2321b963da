/*
 * Names a group of event types; isSelect, marked transient, defaults to selected.
 */
package com.dordatec.gulfstream.models.events

import com.dordatec.gulfstream.models.Icon

data class EventGroup(
    var id: Int = 0,
    var types: List<Int> = listOf(),
    var name: String? = null,
    var icon: Icon? = null,
    @Transient var isSelect: Boolean = true
)
