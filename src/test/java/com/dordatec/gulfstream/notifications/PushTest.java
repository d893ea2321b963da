package com.dordatec.gulfstream.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push messages, as Firebase's client hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final Backend backend = new Backend();

    private FirebaseMessagingServiceEx service;

    @Before
    public void createService() {
        service = Robolectric.buildService(FirebaseMessagingServiceEx.class).create().get();
    }

    /** Hands the service a data message of these key/value pairs and returns the notifications shown after it. */
    private List<Notification> receive(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The screen that the notification of this title opens when tapped. */
    private static Intent opens(List<Notification> shown, String title) {
        for (Notification notification : shown) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return shadowOf(notification.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification " + title);
    }

    private static String screen(List<Notification> shown, String title) {
        return opens(shown, title).getComponent().getClassName();
    }

    @Test
    public void aNewTokenReachesTheServerOnceLoggedIn() throws Exception {
        AppSession session = new AppSession();
        Activity login = session.start();
        service.onNewToken("token-before-login");
        assertEquals(0, backend.get().calls.stream().filter(c -> c.endsWith("users/pushtoken")).count());

        session.logIn(login, AppSession.LOGIN, AppSession.PASSWORD);
        service.onNewToken("token-1");

        assertEquals("token-1", backend.get().state().getAsJsonArray("users").get(0).getAsJsonObject().get("pushToken").getAsString());
        assertEquals("token-1", Settings.INSTANCE.getPushToken());
    }

    @Test
    public void aBalancePushPostsItsNotificationUpdatesTheBalanceAndTheHistory() throws Exception {
        new AppSession().signIn();
        NotifHistoryManager.INSTANCE.removeData(101);

        List<Notification> shown = receive("type", "7", "userAgreementId", "101", "newBalance", "-12.5",
                "title", "Saldo", "text", "Nuovo saldo: <b>-12,50</b>");

        assertEquals(1, shown.size());
        assertEquals(LoginActivity.class.getName(), screen(shown, "Saldo"));
        assertEquals(-12.5f, ObjectManager.getInstance(101).getBalance(), 0.001f);
        assertEquals("Saldo", NotifHistoryManager.INSTANCE.data(101).get(0).getTitle());
    }

    @Test
    public void eachPushTypeOpensItsScreenOrRefreshesInApp() throws Exception {
        assertEquals(ObjectsActivity.class.getName(), screen(receive("type", "3", "title", "Accesso", "text", "ok"), "Accesso"));
        assertEquals(com.dordatec.gulfstream.screens.media.VideoActivity.class.getName(),
                screen(receive("type", "1", "id", "55", "title", "Video", "text", "clip"), "Video"));
        Intent promo = opens(receive("type", "15", "campaignId", "4", "title", "Offerta", "text", "camera"), "Offerta");
        assertTrue(Settings.INSTANCE.getShouldShowIpFullBanner());
        assertEquals(LoginActivity.class.getName(), promo.getComponent().getClassName());
        assertTrue(promo.hasExtra("params"));
        assertEquals(3, receive("type", "99", "transmitterId", "301").size());
        assertEquals(3, receive("type", "13", "ticketId", "9", "title", "Letto", "text", "letto").size());
        assertEquals(LoginActivity.class.getName(), screen(receive("type", "777", "title", "Altro", "text", "?"), "Altro"));
    }
}
