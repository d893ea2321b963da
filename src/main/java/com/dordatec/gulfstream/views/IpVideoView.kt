/*
 * Declares what a presenter can ask this screen to do: set up clip playback, drive an SOS control,
 * share a file, show a critical error and open a live camera view, on top of AppView's calls.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.io.File

/**
 * Each command runs once and is then dropped, so it is not replayed when a view reattaches.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IpVideoView : AppView {
    fun init(clipInfo: VideoClip?, playInfo: ClipPlayInfo?)
    fun sosToDoneState()

    fun sosToAwaitState()

    fun showSosProgress()

    fun dismissSosProgress()

    fun share(file: File?)

    fun showErrorCritical(message: String?)

    fun updateSosVisibility()

    fun updateSosEnabled(enabled: Boolean)

    fun showLiveScreen(ipCamera: IpCamera?)
}
