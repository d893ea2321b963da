package com.dordatec.gulfstream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dordatec.gulfstream.services.HomeGeofenceService

/**
 * Target of the geofence PendingIntent built by HomeGeofenceService.register: hands each event,
 * with its "objectId" extra, on to HomeGeofenceService as a work item.
 */
class GeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        JobIntentService.enqueueWork(context, HomeGeofenceService::class.java, JOB_ID, intent)
    }

    companion object {
        private const val JOB_ID = 1001
    }
}
