/*
 * A Robolectric shadow of GeofencingClient, turned on through the tests' @Config shadows, that
 * keeps geofences in two static maps keyed by request id. addGeofences records each geofence with
 * the PendingIntent it fires, and removeGeofences drops both entries. cross rebuilds the event
 * extras from the stored geofence and sends that PendingIntent. Both tasks complete at once with a
 * null result. The maps are static and nothing here clears them between tests. cross needs an id
 * that was added and not removed.
 */
package com.dordatec.gulfstream.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Play services' geofencing without Google Play services on the machine: the client keeps the
 * geofences the app adds with their PendingIntent, and a test crosses one as the device would,
 * sending that PendingIntent with the extras Play services puts in (transition, geofences, location).
 */
@Implements(GeofencingClient.class)
public class Geofencing {

    /**
     * Insertion-ordered; adding an id again replaces its entry in both maps.
     */
    static final Map<String, Geofence> GEOFENCES = new LinkedHashMap<>();
    static final Map<String, PendingIntent> TARGETS = new LinkedHashMap<>();

    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent target) {
        // Every geofence of one request is mapped to that request's PendingIntent.
        for (Geofence geofence : request.getGeofences()) {
            GEOFENCES.put(geofence.getRequestId(), geofence);
            TARGETS.put(geofence.getRequestId(), target);
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(List<String> ids) {
        GEOFENCES.keySet().removeAll(ids);
        TARGETS.keySet().removeAll(ids);
        return Tasks.forResult(null);
    }

    /** The device crosses this geofence (a Geofence.GEOFENCE_TRANSITION_*) at this place. */
    static void cross(String id, int transition, double latitude, double longitude) throws PendingIntent.CanceledException {
        // The stored geofence is written to a Parcel through the Parcelable cast, and its
        // marshalled bytes become the single entry of the geofence list extra.
        Parcel parcel = Parcel.obtain();
        ((android.os.Parcelable) GEOFENCES.get(id)).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        // Sent from the application context with result code 0, carrying the extras built above.
        TARGETS.get(id).send(RuntimeEnvironment.getApplication(), 0, event);
    }

    /** Google Play services is installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class Available {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Reports SUCCESS so the app goes on to use the geofencing client.
            return ConnectionResult.SUCCESS;
        }
    }
}
