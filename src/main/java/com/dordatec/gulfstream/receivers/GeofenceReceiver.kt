/*
 * Receives geofence broadcasts and forwards every intent, unchanged, to HomeGeofenceService
 * through JobIntentService under one fixed job id. On a valid ENTER transition it first cancels
 * that service's jobs for the object.
 */
package com.dordatec.gulfstream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.dordatec.gulfstream.services.HomeGeofenceService

/**
 * Target of the geofence PendingIntent built by HomeGeofenceService.register: hands each event,
 * with its "objectId" extra, on to HomeGeofenceService as a work item.
 */
class GeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The work queue is serial and waits out a pending exit check, so an ENTER cancels that
        // check here at once.
        val event = GeofencingEvent.fromIntent(intent)
        if (!event.hasError() && event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            // A missing "objectId" extra passes -1 to cancelJobs.
            HomeGeofenceService.cancelJobs(intent.getIntExtra("objectId", -1))
        }
        // Errored events and all other transitions are still enqueued, and the service gets the
        // raw intent.
        JobIntentService.enqueueWork(context, HomeGeofenceService::class.java, JOB_ID, intent)
    }

    companion object {
        private const val JOB_ID = 1001
    }
}
