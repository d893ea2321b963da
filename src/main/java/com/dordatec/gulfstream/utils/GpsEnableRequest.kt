/*
 * Asks the Play services location settings client whether high-accuracy location settings are met,
 * and suspends until a Boolean answer arrives. When the settings can be fixed by the user, it
 * starts the system resolution dialog and keeps the pending continuation. The host activity must
 * forward its onActivityResult here so that the call resumes with whether the user accepted. The
 * resumed flag, reset at the start of each request, lets resumeOnce resume a continuation at most
 * once. For Java callers, a wrapper runs the suspending request and passes the result to a
 * callback.
 */
package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.briletec.utils.launchHere
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GpsEnableRequest(val activity: Activity) {

    companion object {
        /**
         * Request code given to startResolutionForResult; onActivityResult ignores any other code,
         * so both sides depend on this one value.
         */
        private const val REQ_GPS = 477
    }

    /**
     * Set only when a resolution dialog has been started, so onActivityResult has something to
     * resume.
     */
    private var continuation: CancellableContinuation<Boolean>? = null
    /**
     * Shared by every request on this object and cleared when each new request starts.
     */
    private var resumed = false

    @JvmOverloads
    fun jvmRequestGpsEnable(callback: ((isEnabled: Boolean) -> Unit)? = null): Job {
        return GlobalScope.launchHere{
            val result = requestGpsEnable()
            callback?.invoke(result)
        }
    }

    suspend fun requestGpsEnable(): Boolean {
        return suspendCancellableCoroutine { cont ->
            resumed = false
            continuation = null
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 10000
                fastestInterval = 5000
            }
            LocationSettingsRequest.Builder()
                    .setAlwaysShow(true)
                    .addLocationRequest(locationRequest)
                    .let { LocationServices.getSettingsClient(activity).checkLocationSettings(it.build()) }
                    .addOnCompleteListener { task ->
                        try {
                            // Settings are already met: the result is whether GPS is usable, and
                            // missing settings states count as false.
                            resumeOnce(cont, task.getResult(ApiException::class.java)?.locationSettingsStates?.isGpsUsable
                                ?: false)
                        } catch (exception: ApiException) {
                            when (exception.statusCode) {
                                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                    try {
                                        val resolvable = exception as ResolvableApiException
                                        // Stored before the dialog starts so that the later
                                        // activity result can find this continuation.
                                        continuation = cont
                                        resolvable.startResolutionForResult(activity, REQ_GPS)
                                    } catch (e: IntentSender.SendIntentException) {
                                        resumeOnce(cont, false)
                                    } catch (e: ClassCastException) {
                                        resumeOnce(cont, false)
                                    }
                                }
                                // This and any other status code resume with false.
                                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                    resumeOnce(cont, false)
                                }
                                else -> {
                                    resumeOnce(cont, false)
                                }
                            }
                        } catch (exception: Throwable) {
                            resumeOnce(cont, false)
                        }
                    }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_GPS) {
            continuation?.let {
                // RESULT_OK resumes with true, and any other result code, such as the user
                // declining, resumes with false; with no stored continuation nothing happens.
                resumeOnce(it, resultCode == Activity.RESULT_OK)
            }
        }
    }

    private fun <T> resumeOnce(cont: CancellableContinuation<T>, value: T) {
        // A second resume, for example from a repeated activity result, is ignored because the
        // flag is already set.
        if (!resumed) {
            cont.resume(value)
            resumed = true
        }
    }
}
