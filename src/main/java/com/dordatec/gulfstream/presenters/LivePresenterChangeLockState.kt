/*
 * Toggles one of the live screen's smart locks: it sets the new state locally first, sends it to
 * the server off the main thread, then either caches the change or rolls the lock back and redraws
 * it.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LivePresenter.changeLockState(lockId: Int, toLocked: Boolean) {
    // Without a first bundle or its slave there is no panel id to cache against, so nothing
    // happens.
    val slave = (bundles.firstOrNull() ?: return).slave ?: return
    val panelId = slave.panelId
    val changedLock: SmartLock?
    when (lockId) {
        // The id picks which side's progress indicator to show; an id matching neither lock
        // returns before any request.
        rightLock?.id -> {
            changedLock = rightLock
            viewState.updateRightLockProgress(true)
        }
        leftLock?.id -> {
            changedLock = leftLock
            viewState.updateLeftLockProgress(true)
        }
        else -> return
    }
    changedLock ?: return

    // The local state is switched before the call, so the view can show the new state at once.
    changedLock.setLock(toLocked)

    val response = withContext(Dispatchers.IO) {
        val request = DoorLocksService.changeState(lockId, toLocked)
        request.setProgressMode(0)
        request.call<ApiResult<Any?>>(null, object : ReflectionUtils.TypeReference<ApiResult<Any?>>() {}.superType).data
    }

    // Code 1002 is accepted like a successful change
    if (response?.isSuccess == true ||
            response?.code == 1002) DoorLocksService.changeCache(panelId, changedLock)
    else {
        response?.msgOrError?.let { viewState.showError(it) }
        // Reverting restores the state from before the call, so the redrawn lock matches the
        // server.
        changedLock.setLock(!toLocked)
        when (changedLock) {

            rightLock -> viewState.updateRightLock(changedLock)
            leftLock -> viewState.updateLeftLock(changedLock)
        }
    }

}
