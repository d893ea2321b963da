/*
 * Fetches panel info on the IO dispatcher, stores and persists any returned data in ObjectManager,
 * then records whether the response code requires stopping the update queue.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.PanelInfo
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainPresenter.loadInfoCoroutine() {
    infoInProgress = true
    val response = withContext(Dispatchers.IO) {
        TransmitterService.info(panel.id, false)
            .call<ApiResult<PanelInfo>>(this@loadInfoCoroutine)
            .data
    }

    response?.let {
        // Only a non-null payload updates the stored params, so a null response or null data
        // leaves ObjectManager untouched while the code check below still runs.
        it.data?.let { data ->
            ObjectManager.getInstance().setPanelParams(data, panel.id)
            ObjectManager.getInstance().setHasHardwareInCurrentPanel(true)
            ObjectManager.save()
        }
    }


    // Result code 3104 breaks the update queue
    needBreakUpdateQueue = response?.code == 3104
}
