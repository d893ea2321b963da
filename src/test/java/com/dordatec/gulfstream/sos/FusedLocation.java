/*
 * Replaces FusedLocationProviderClient under Robolectric. A location request answers once with the
 * last GPS fix held by the shadowed LocationManager, posted to the main looper. Tests must set
 * that fix before the app asks, and removing updates does nothing.
 */
package com.dordatec.gulfstream.sos;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * Play services' fused location without Google Play services on the machine: the updates are the
 * device's GPS location as Robolectric's LocationManager shadow holds it (set with simulateLocation).
 */
@Implements(FusedLocationProviderClient.class)
public class FusedLocation {

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // With no GPS fix set, the callback is never made.
        if (location != null) {
            // Posted to the main looper rather than the looper argument, so the result arrives
            // only when the main looper is idled. It arrives once, not as repeated updates.
            new Handler(Looper.getMainLooper()).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
        }
        // An already completed task with no value, so listeners on it see success straight away.
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        // Nothing is ever registered here, so there is nothing to remove.
        return Tasks.forResult(null);
    }
}
