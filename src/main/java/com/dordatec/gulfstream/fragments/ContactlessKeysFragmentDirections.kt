/*
 * Builds the navigation actions from the contactless keys screen, one to device order and one to a
 * single contactless key. Each action carries only its id and no arguments.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class ContactlessKeysFragmentDirections private constructor() {
    companion object {
        fun actionContactlessKeysToDeviceOrder(): NavDirections =
            ActionOnlyNavDirections(R.id.action_contactlessKeys_to_deviceOrder)

        fun actionContactlessKeysToContactlessKey(): NavDirections =
            ActionOnlyNavDirections(R.id.action_contactlessKeys_to_contactlessKey)
    }
}
