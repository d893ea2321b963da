/*
 * A list of events that can drop every entry with a given id.
 */
package com.dordatec.gulfstream.models.events

class Events : ArrayList<Event>() {

    fun removeById(id: Int) = removeAll { it.id == id }

}
