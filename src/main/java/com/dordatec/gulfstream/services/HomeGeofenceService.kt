/*
 * Registers a 500-metre circular geofence around each object's saved location and reacts to what
 * the geofence reports. `register` points the geofence at `GeofenceReceiver` with an `objectId`
 * extra, and `onHandleWork` later reads that extra together with the `GeofencingEvent`. On ENTER,
 * any pending exit check is cancelled. On EXIT, `onExit` starts a job that waits 30 seconds, asks
 * the server for each panel's quick status and posts a local notification for the panels it
 * reaches. Pending exit jobs are kept in the companion's `jobs` map, keyed by object id, which
 * `cancelJobs` and `onExit` share. Failed registration and error events both turn off
 * `isLocationNotifEnabled` for the object and broadcast `ACTION_GEOFENCE_ERROR`.
 */
package com.dordatec.gulfstream.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.LocationModel
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.QuickStatus
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.receivers.GeofenceReceiver
import com.dordatec.gulfstream.screens.SplashActivity
import com.dordatec.gulfstream.server.GeoPositionLoggingService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.NotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class HomeGeofenceService : JobIntentService() {
    companion object {
        /**
         * While false, `showGeoLog` writes nothing, so all the geofence logging below is silent.
         */
        private const val showLogsForcibly = false

        @JvmStatic
        fun register(context: Context, objectId: Int, location: LocationModel) {
            showGeoLog("register for location: $location; request: ${buildRequestId(objectId)}")

            if (!GulfStreamUtils.playServicesIsAvailable(context)) {
                return
            }

            val geofencingClient = LocationServices.getGeofencingClient(context)

            val builder = GeofencingRequest.Builder()
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            builder.addGeofence(
                Geofence.Builder()
                    .setRequestId(buildRequestId(objectId))
                    .setCircularRegion(
                        location.latitude,
                        location.longitude,
                        500f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
            )

            val intent = Intent(context, GeofenceReceiver::class.java)
                .putExtra("objectId", objectId)
            // Using `objectId` as the request code gives each object its own PendingIntent.
            // Registering the same id again reuses that PendingIntent, and `FLAG_UPDATE_CURRENT`
            // refreshes its extras.
            val pendingIntent = PendingIntent.getBroadcast(context, objectId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT)
            geofencingClient.addGeofences(builder.build(), pendingIntent)
                .addOnFailureListener {
                    val manager = ObjectManager.getInstance(objectId)
                    manager.isLocationNotifEnabled = false
                    ObjectManager.save()
                    val code = if (it is ApiException) it.statusCode else -1
                    context.sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR")
                                              .putExtra("code", code))
                }
        }

        @JvmStatic
        fun unregister(context: Context, objectId: Int) {
            val geofencingClient = LocationServices.getGeofencingClient(context)
            geofencingClient.removeGeofences(listOf(buildRequestId(objectId)))
        }

        /**
         * How long an EXIT waits before panel statuses are checked, in milliseconds; an ENTER
         * during this window cancels the check.
         */
        private const val EXIT_CONFIRM_DELAY = 30_000L

        /**
         * Holds at most one pending exit job per object id, because `onExit` cancels the old entry
         * before storing a new one. A finished job stays here until the next `cancelJobs` call for
         * that id.
         */
        private val jobs = hashMapOf<Int, Job>()
        /**
         * Set to the application context by `onExit` and read inside the delayed job; it stays
         * null until the first EXIT is handled.
         */
        var context: Context? = null
        /**
         * Does nothing when no job is stored. Cancelling a job that is still in its delay stops it
         * before any status request is made.
         */
        fun cancelJobs(agreementId: Int) {
            jobs[agreementId]?.let {
                it.cancel()
                jobs.remove(agreementId)
            }
        }

        /**
         * Fills the tag with panel id -1 and coordinates -1.0, so for agreement 7 the
         * PendingIntent request code is 7*31-1 = 216.
         */
        fun sendNotification(context: Context?, agreementId: Int, message: String) {
            sendNotification(context, TagNode(agreementId, -1, -1.0, -1.0), message)
        }

        /**
         * Records the message in notification history first, then posts it. `context!!` throws if
         * no context is given.
         */
        private fun sendNotification(context: Context?, tag: TagNode, notif: String) {
            NotifHistoryManager.addNewItem(tag.agreementId, tag.panelId,
                context!!.getString(R.string.location_notification), notif)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            val flags = PendingIntent.FLAG_ONE_SHOT
            // The request code comes from `TagNode.hashCode`, e.g. agreement 7 and panel 3 give
            // 220. `FLAG_ONE_SHOT` lets the tap intent fire only once.
            val pendingIntent = PendingIntent.getActivity(context, tag.hashCode(), intent, flags)

            NotificationUtils.createBaseChannelIfNeeded(context)

            val builder = NotificationCompat.Builder(context, "com.dordatec.gulfstream")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.statusbar_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(notif)
                .setTicker(context.getString(R.string.app_name))
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notif))
                .setAutoCancel(true)

            try {
                showGeoLog("geofence onExit notify with message: $notif")
                // The notification id is always 1, so each call replaces any earlier notification
                // posted here, even for another object or panel.
                notificationManager.notify(1, builder.build())
            }
            catch (e: Exception) {
                showGeoLog("geofence onExit notify error: ${e.message}")
                e.printStackTrace()
            }
        }

        private fun hasGeofence(triggered: List<Geofence>?, id: String): Boolean {
            // A null or empty list counts as not found.
            if (triggered.isNullOrEmpty()) return false

            for (geofence in triggered) {
                if (geofence.requestId == id) return true
            }

            return false
        }

        /**
         * Register, unregister and event matching must all use this exact id, e.g. objectId 12
         * gives "homeLocation_12".
         */
        fun buildRequestId(objectId: Int) = "homeLocation_$objectId"

        fun showGeoLog(msg: String) {
            if (showLogsForcibly) {
                Log.d("AppGeofence", msg)
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        // `runBlocking` keeps this work call busy until `onExit`'s job ends, so the work lasts
        // through the 30-second delay and the status calls.
        runBlocking(Dispatchers.IO) {
            val event = GeofencingEvent.fromIntent(intent)
            // Coordinates fall back to -1.0 when the event carries no triggering location.
            // `objectId` is -1 when the extra is missing.
            val latitude = event.triggeringLocation?.latitude ?: -1.0
            val longitude = event.triggeringLocation?.longitude ?: -1.0
            val objectId = intent.getIntExtra("objectId", -1)

            NotificationUtils.createBaseChannelIfNeeded(this@HomeGeofenceService)
            startForeground(objectId, NotificationCompat.Builder(this@HomeGeofenceService,
                "com.dordatec.gulfstream")
                .setSmallIcon(R.drawable.statusbar_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.foreground_message))
                .setTicker(getString(R.string.foreground_message))
                .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.foreground_message)))
                .setDefaults(Notification.DEFAULT_ALL)
                .build())

            showGeoLog("geofence onHandleWork for location: $latitude, $longitude; " +
                       "hasError: ${event.hasError()}; code: ${event.errorCode}")
            // An error event is never treated as a transition; only the error handling runs.
            if (event.hasError()) {
                onError(objectId, latitude, longitude)
                return@runBlocking
            }

            val geofenceTransition = event.geofenceTransition
            showGeoLog("geofence onHandleWork requestId: ${buildRequestId(objectId)}; " +
                       "hasGeofence: ${hasGeofence(event.triggeringGeofences, buildRequestId(objectId))}; " +
                       "triggered ids: ${event.triggeringGeofences?.map { it.requestId }?.toTypedArray()?.contentDeepToString()}")
            // Ignores events whose triggering geofences do not include this object's request id.
            if (!hasGeofence(event.triggeringGeofences, buildRequestId(objectId))) {
                return@runBlocking
            }

            showGeoLog("geofence onHandleWork transition: $geofenceTransition; " +
                       when (geofenceTransition) {
                           Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
                           Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
                           else -> "unknown"
                       })
            // Any other transition value is only logged; only ENTER and EXIT are registered.
            when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                    cancelJobs(objectId)
                }
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    onExit(objectId, latitude, longitude)
                }
            }
        }
    }

    private suspend fun onExit(objectId: Int, latitude: Double, longitude: Double) {
        // Cancels any earlier pending check, so only the latest EXIT for this object can produce
        // notifications.
        cancelJobs(objectId)
        context = applicationContext

        showGeoLog("geofence onExit")
        val job = GlobalScope.launch(Dispatchers.Main) {
            showGeoLog("geofence onExit launch")
            delay(EXIT_CONFIRM_DELAY)
            showGeoLog("geofence onExit delay; has manager: ${ObjectManager.getInstance(objectId) != null}; has user: ${Settings.user != null}")

            // Stops quietly if the object no longer exists or no user is set once the delay has
            // passed.
            val localObject = ObjectManager.getInstance(objectId) ?: return@launch
            Settings.user ?: return@launch

            loop@ for (panel in localObject.panels) {
                showGeoLog("geofence onExit call for panel: ${panel.caption}")
                // Panels are queried one at a time, in list order, on the IO dispatcher, and the
                // job waits for each reply.
                val response: QuickStatus? = withContext(Dispatchers.IO) {
                    TransmitterService.quickStatus(panel.id).call<ApiResult<QuickStatus>>(
                        null, object : ReflectionUtils.TypeReference<ApiResult<QuickStatus>>() {}.superType).result()
                }

                showGeoLog("geofence onExit response for panel: ${panel.caption}; status: $response; has context: ${context != null}")
                // Without a context the whole job ends, skipping the remaining panels.
                val localContext = context ?: return@launch
                val tag = TagNode(objectId, panel.id, latitude, longitude)

                val message: String
                // ARM or NIGHT_MODE ends the loop, so later panels are never checked. Any other
                // known status gives the "forgot to arm" text, while null or UNKNOWN gives the
                // "you left" text. For example, panels [DISARM, ARM, DISARM] produce one
                // notification, for the first panel only.
                when {
                    response?.status == ArmStatus.ARM || response?.status == ArmStatus.NIGHT_MODE ->
                        break@loop

                    response != null && response.status != ArmStatus.UNKNOWN ->
                        message = localContext.getString(
                            R.string.you_forgot_to_arm_object,
                            localObject.getNameAndSystem(panel.id)
                        )

                    else ->
                        message = localContext.getString(
                            R.string.you_leave_object,
                            localObject.getNameAndSystem(panel.id)
                        )
                }

                showGeoLog("geofence onExit sendNotification for panel: ${panel.caption}")
                sendNotification(localContext, tag, message)

                // Fire-and-forget in its own GlobalScope coroutine, not a child of the exit job,
                // so cancelling that job does not stop it. One log call is made per notified
                // panel.
                GlobalScope.launch(Dispatchers.IO) {
                    GeoPositionLoggingService.logging(objectId, latitude, longitude).call<ApiResult<Any>>(
                        null, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
                }
            }
        }

        // Stored before join so that an ENTER for the same objectId, which GeofenceReceiver hands
        // to cancelJobs at once, can cancel this job while it is still waiting.
        jobs[objectId] = job
        // Suspends until the job completes or is cancelled by an ENTER.
        job.join()
    }

    private fun onError(objectId: Int, latitude: Double, longitude: Double) {
        // The object is disabled and saved asynchronously on the main thread, so the broadcast and
        // notification below may come first.
        GlobalScope.launch(Dispatchers.Main) {
            val localObject = ObjectManager.getInstance(objectId)
            localObject.isLocationNotifEnabled = false
            ObjectManager.save()
        }

        // Unlike `register`'s failure path, this broadcast carries no "code" extra.
        sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR"))
        sendNotification(
            this@HomeGeofenceService,
            TagNode(objectId, -1, latitude, longitude),
            getString(R.string.notifications_are_stopped)
        )
    }

    /**
     * Carries the ids and coordinates for one notification. Only `agreementId` and `panelId` feed
     * `hashCode`, which serves as the PendingIntent request code; `equals` is not overridden.
     */
    class TagNode(val agreementId: Int, val panelId: Int,
                  val latitude: Double, val longitude: Double) {
        override fun hashCode() = agreementId * 31 + panelId
    }
}
