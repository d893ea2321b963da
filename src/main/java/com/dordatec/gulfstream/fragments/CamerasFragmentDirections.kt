/*
 * Gives a navigation action to the videos screen with no arguments. The private constructor leaves
 * only the companion factory.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class CamerasFragmentDirections private constructor() {
    companion object {
        fun actionCamerasToVideos(): NavDirections = ActionOnlyNavDirections(R.id.action_cameras_to_videos)
    }
}
