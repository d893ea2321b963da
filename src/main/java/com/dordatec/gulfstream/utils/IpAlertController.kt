/*
 * Polls the server for the newest IP alert event of the selected panel, stores it on that panel
 * and sends local broadcasts so listeners can refresh. startMonitoring runs a loop that calls
 * updateEvents and then sleeps. updateEvents ends by calling restartMonitoring, which schedules a
 * delayed stop that the following start cancels. The job, cancelJob and deferred fields hold the
 * loop, the pending stop and the request in flight.
 */
package com.dordatec.gulfstream.utils

import android.content.Intent
import com.briletec.requests.ResponseInfo
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.server.EventsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Date
import kotlin.math.max

object IpAlertController {

    private const val EVENT_ID_IP_ALERT = 24

    const val ACTION_UPDATE_IP_ALERT = "com.dordatec.gulfstream.utils.IpAlertController.ACTION_UPDATE_IP_ALERT"

    private var job: Job? = null
    private var cancelJob: Job? = null
    private var deferred: Deferred<ResponseInfo<ApiResult<Array<Event>>>>? = null

    /**
     * Starts only when a user token is set, no loop is active, and the actual panel does not
     * report CONFIRM_VIDEO_ALARM as unsupported; cancelling cancelJob first drops any stop still
     * waiting out its 500 ms delay.
     */
    fun startMonitoring() {
        cancelJob?.cancel()
        if (job?.isActive != true && !Settings.userToken.isNullOrEmpty() && !ObjectManager.getActualPanel().notSupport(OperationType.CONFIRM_VIDEO_ALARM)) {
            job = GlobalScope.launchHere {
                if (!ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS)) {
                    return@launchHere
                }
                // Refresh again when the last alert expires, otherwise once a minute
                while (true) {
                    updateEvents()
                    // Example: with a 300000 ms window and an alert 100000 ms old, the loop waits
                    // 200000 ms; with no alert or an expired one it waits 60000 ms.
                    val delay: Long = ObjectManager.getActualPanel().lastIpAlertEvent?.let { event ->
                        if (timeRemainMillis(event) > 0) timeRemainMillis(event) else null
                    } ?: 60000L
                    delay(delay)
                }
            }
        }
    }

    fun stopMonitoring() {
        if (job?.isActive == true || deferred?.isActive == true) {
            // The stop runs on the UI dispatcher after 500 ms and is kept in cancelJob, so a
            // startMonitoring call within that time cancels it.
            cancelJob = GlobalScope.launchUI {
                delay(500)
                job?.cancel()
                deferred?.cancel()
            }
        }
    }

    fun restartMonitoring() {
        stopMonitoring()
        startMonitoring()
    }

    fun updateEvents() = GlobalScope.launchHere {
        // Window start in epoch seconds: now minus the alert lifetime, so only alerts that could
        // still be live are requested.
        val from = (System.currentTimeMillis() - Settings.config.ipSosTimeAvailableMillis) / 1000
        val id = Settings.selectedPanelId

        deferred = async(Dispatchers.IO) {
            // Requests one event of type EVENT_ID_IP_ALERT for the panel, from the window start to
            // now; a null response or empty result leaves event null.
            EventsService.eventsByTransmitter(id, 1, 1, from, System.currentTimeMillis() / 1000, listOf(EVENT_ID_IP_ALERT))
                    .call(null, ReflectionUtils.type<ApiResult<Array<Event>>>())
        }
        val event: Event? = deferred?.await()?.result()?.firstOrNull()

        // Written to the panel id captured before the request, then persisted before the
        // broadcasts go out.
        ObjectManager.getInstance().getPanel(id).lastIpAlertEvent = event
        ObjectManager.save()

        Utils.context.sendLocalBroadcast(Intent(ACTION_UPDATE_IP_ALERT))
        Utils.context.sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))

        restartMonitoring()
    }

    fun timeRemainDate(event: Event?): Date {
        val date = Utils.date(true)
        date.add(Calendar.MILLISECOND, timeRemainMillis(event).toInt())
        return date.time
    }

    /**
     * Remaining lifetime is the window minus the event's age, floored at 0, and is 0 for a null
     * event; for example, a 300000 ms window and an age of 350000 ms give 0.
     */
    fun timeRemainMillis(event: Event?): Long {
        return if (event != null) {
            max(0, Settings.config.ipSosTimeAvailableMillis - (System.currentTimeMillis() - event.dateMillis))
        } else {
            0
        }
    }
}
