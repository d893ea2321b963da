/*
 * Runs the leaving-home feature end to end under Robolectric with three shadows. Geofencing stands
 * in for the Play services client, Geofencing.Available reports Play services as present, and
 * QueuedWork's run is called with HomeGeofenceService and a duration after each event.
 * instrumentedPackages lets the shadows apply to the gms classes. The first test turns alerts on
 * through the settings screen and the permission steps, then crosses the home geofence outward.
 * The second turns them on directly and checks a quick return and an error report. Both read the
 * outcome from notification 1 and from the backend's calls and state.
 */
package com.dordatec.gulfstream.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.NotifSettingsFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.more.MoreTab;
import com.dordatec.gulfstream.reports.QueuedWork;
import com.dordatec.gulfstream.screens.TurnOnLocationActivity;
import com.dordatec.gulfstream.services.HomeGeofenceService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Leaving-home alerts: turned on with the location permission, then a geofence exit checks the panels after 30 s. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Geofencing.class, Geofencing.Available.class, QueuedWork.class},
        instrumentedPackages = {"com.google.android.gms.location", "com.google.android.gms.common"})
public class LeavingHomeTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    @Test
    public void leavingHomeUnarmedWarnsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        Activity main = session.signInToMain();
        NotifSettingsFragment settings = NotificationsTest.openNotifications(main, NotifSettingsFragment.class);
        AppSession.idle();

        // The "by location" switch asks for the location, then for it all the time.
        RecyclerView list = settings.getView().findViewById(R.id.rv_items);
        // Walks the rows from 0 until one shows the by_location label; the loop ends only when a
        // match is found.
        View row = null;
        for (int i = 0; row == null; i++) {
            View shown = MoreTab.row(list, i);
            row = AppSession.shows(shown, app.getString(R.string.by_location)) ? shown : null;
        }
        AppSession.tap(row.findViewById(R.id.sw_notif));
        // Only fine location is asked for at this point. Background location is granted later,
        // just before the turn-on screen's button is tapped.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The answer goes to the asking fragment (Robolectric's registry keeps it from the child fragment).
        settings.onRequestPermissionsResult(10, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting fine location leads to TurnOnLocationActivity. Its result is handed back to
        // main by hand, using its own intent and result code.
        Activity turnOn = session.next(main);
        assertTrue(turnOn instanceof TurnOnLocationActivity);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        AppSession.tap(turnOn.findViewById(R.id.btn_turn_on));
        assertTrue(turnOn.isFinishing());
        shadowOf(main).receiveResult(turnOn.getIntent(), shadowOf(turnOn).getResultCode(), null);
        AppSession.idle();
        // The flag is now set for object 101, and the home geofence is registered under that
        // object's request id.
        assertTrue(ObjectManager.getInstance(101).isLocationNotifEnabled());
        String home = HomeGeofenceService.Companion.buildRequestId(101);
        assertTrue(Geofencing.GEOFENCES.containsKey(home));

        // Out of the 500 m circle: after 30 s, panel 301 (disarmed) warns, panel 303 (armed) ends the check.
        Geofencing.cross(home, Geofence.GEOFENCE_TRANSITION_EXIT, 45.48, 9.21);
        // QueuedWork.run is given the service class and one second. After it, notification 1 names
        // panel 301 together with object 101's system.
        QueuedWork.run(HomeGeofenceService.class, Duration.ofSeconds(1));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(app.getString(R.string.you_forgot_to_arm_object, ObjectManager.getInstance(101).getNameAndSystem(301)),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Exactly one quick-status call is made, for panel 303.
        assertEquals(1, backend.get().calls.stream().filter(call -> call.endsWith("transmitters/303/quickStatus")).count());
        // The crossing's location is also posted to the backend. AppSession.until waits for it,
        // and its latitude matches the 45.48 passed to cross.
        assertTrue(AppSession.until(() -> backend.get().state().getAsJsonArray("positions").size() == 1));
        JsonObject position = backend.get().state().getAsJsonArray("positions").get(0).getAsJsonObject();
        assertEquals(45.48, position.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void backHomeWithin30sWarnsNobodyAndAGeofenceErrorTurnsAlertsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        session.signInToMain();
        ObjectManager.getInstance(101).setLocationNotifEnabled(true);
        // Skips the settings screen: the flag is set and the home geofence is registered directly
        // at the object's home location.
        HomeGeofenceService.register(app, 101, ObjectManager.getInstance(101).getHomeLocation());
        String home = HomeGeofenceService.Companion.buildRequestId(101);

        // Out of the circle and back in 25 s later, while the exit check still waits: no warning.
        Geofencing.cross(home, Geofence.GEOFENCE_TRANSITION_EXIT, 45.48, 9.21);
        // The return is scheduled on the main looper 25 s after the exit, so it falls inside the
        // 30 s wait. The Runnable cannot throw a checked exception, so a cancelled PendingIntent
        // is rethrown unchecked.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                Geofencing.cross(home, Geofence.GEOFENCE_TRANSITION_ENTER, 45.46, 9.19);
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }, 25_000);
        QueuedWork.run(HomeGeofenceService.class, Duration.ofMillis(100));
        // Both warnings use notification id 1, so its absence shows that no warning was sent.
        assertNull(shadowOf(notifications).getNotification(1));

        // Play services reports an error, with no place: the alerts are turned off and the user is told.
        Geofencing.TARGETS.get(home).send(app, 0,
                new Intent().putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE));
        QueuedWork.run(HomeGeofenceService.class, Duration.ofSeconds(1));
        assertFalse(ObjectManager.getInstance(101).isLocationNotifEnabled());
        assertEquals(app.getString(R.string.notifications_are_stopped),
                shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
