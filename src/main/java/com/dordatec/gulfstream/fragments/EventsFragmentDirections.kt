/*
 * Holds the navigation action from the events screen to the events filter screen. The private
 * constructor keeps the class from being instantiated.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dordatec.gulfstream.R

class EventsFragmentDirections private constructor() {
    companion object {
        fun actionEventsToEventsFilter(): NavDirections = ActionOnlyNavDirections(R.id.action_events_to_eventsFilter)
    }
}
