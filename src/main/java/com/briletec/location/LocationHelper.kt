/*
 * Drives fused location updates for a lifecycle owner. register asks the shared client for updates
 * with the given request and unregister removes them, each only when fine location permission is
 * held. register also adds the helper as an observer of the owner's lifecycle, so resume and pause
 * events can call them, and on destroy it removes itself. Updates and availability changes reach
 * the caller's blocks through a callback that holds them weakly. The companion's suspending
 * queries resume with false or null when permission is missing or the task fails.
 */
package com.briletec.location

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.briletec.ui.utils.Permissions
import com.briletec.utils.Utils
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationHelper(

        private val owner: LifecycleOwner,

        val request: LocationRequest = LocationRequest().apply {
            /**
             * These values ask for an update about every 10 seconds, accept one as often as every
             * 5 seconds, and prefer high accuracy.
             */
            interval = 10_000L
            fastestInterval = 5_000L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        },

        val resultBlock: ((Location) -> Unit)? = null,

        val availabilityBlock: ((Boolean) -> Unit)? = null

) : LifecycleObserver {

    companion object {

        /**
         * A custom getter, so each access asks LocationServices for a client built from
         * Utils.context instead of keeping one in a field.
         */
        private val client: FusedLocationProviderClient
            get() = LocationServices
                    .getFusedLocationProviderClient(Utils.context)

        @SuppressLint("MissingPermission")
        suspend fun available(): Boolean {
            // Suspends until one of the branches below resumes the continuation.
            return suspendCoroutine { continuation ->
                if (Permissions.fineLocationAvailable(Utils.context)) {
                    client.locationAvailability
                            .addOnSuccessListener { info ->
                                continuation.resume(info.isLocationAvailable)
                            }
                            .addOnFailureListener {
                                // A failed availability query is reported as unavailable.
                                continuation.resume(false)
                            }
                } else {
                    continuation.resume(false)
                }
            }
        }

        @SuppressLint("MissingPermission")
        suspend fun getLastLocation(): Location? {
            return suspendCoroutine { continuation ->
                if (Permissions.fineLocationAvailable(Utils.context)) {
                    // The success result can itself be null when no location is known, so callers
                    // get null both then and on failure.
                    client.lastLocation
                            .addOnSuccessListener { location ->
                                continuation.resume(location)
                            }
                            .addOnFailureListener {
                                continuation.resume(null)
                            }
                } else {
                    continuation.resume(null)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun removeObserver() {
        // Detaches from the owner when it is destroyed, so the lifecycle stops dispatching events
        // to this helper.
        owner.lifecycle.removeObserver(this)
    }

    // One instance per helper, so removeLocationUpdates receives the same callback object that was
    // passed to requestLocationUpdates.
    private val locationCallback = WeakLocationCallback(
            resultBlock = resultBlock,
            availabilityBlock = availabilityBlock
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        if (Permissions.fineLocationAvailable(Utils.context)) {
            owner.lifecycle.addObserver(this)
            client.requestLocationUpdates(request, locationCallback, null)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        if (Permissions.fineLocationAvailable(Utils.context)) {
            client.removeLocationUpdates(locationCallback)
        }
    }

    // Passing true also detaches from the lifecycle, so a later resume no longer calls register.
    fun unregister(removeObserver: Boolean) {
        unregister()
        if (removeObserver) removeObserver()
    }

    // Holds the blocks weakly so the location client does not keep them alive
    private class WeakLocationCallback(
            resultBlock: ((Location) -> Unit)?,
            availabilityBlock: ((Boolean) -> Unit)?
    ) : LocationCallback() {

        /**
         * get() returns a block only while something else still holds it strongly; once it is
         * collected, the callbacks below do nothing.
         */
        private val resultRef = WeakReference(resultBlock)
        private val availabilityRef = WeakReference(availabilityBlock)

        override fun onLocationAvailability(result: LocationAvailability?) {
            // A null availability result is reported as false.
            availabilityRef.get()?.invoke(result?.isLocationAvailable ?: false)
        }

        override fun onLocationResult(result: LocationResult?) {
            // Only the batch's newest location is delivered; a null result, or one with no
            // location, is dropped.
            result?.lastLocation?.let { resultRef.get()?.invoke(it) }
        }
    }
}
