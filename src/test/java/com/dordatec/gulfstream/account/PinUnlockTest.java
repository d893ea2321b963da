/*
 * Drives the PIN screen that appears when a signed-in user comes back to the app, and the PIN
 * change from the profile. returnToApp signs in and sends the app to the background. It then
 * follows a LoginActivity intent carrying an objectId and a panelId, which must land on
 * PinCodeActivity. The right PIN opens MainActivity once the panel's capabilities are fetched, or
 * ObjectsActivity when the user holds only a pending access request. Wrong PINs are counted in
 * Settings' trying count. Four give a timed block; eighteen give a block of -1 that only logout
 * clears.
 */
package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.BlockActivity;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.PinCodeActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Returning to the app asks for the PIN: the right one syncs the panel's capabilities, four wrong
 * ones block for a while and eighteen until logout; the profile changes the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class PinUnlockTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /** Signs in, leaves the app and comes back through a notification on the seed's first panel. */
    private Activity returnToApp() throws Exception {
        session.signIn();
        session.sendToBackground();
        // Checked at this point, so a missing lock fails here rather than as a wrong screen
        // further on.
        assertTrue(Settings.INSTANCE.getLockAfterReopen());
        // The ids 101 and 301 are the ones the right-PIN test later finds in
        // agreements/101/permissions and transmitters/301/info.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("objectId", 101).putExtra("panelId", 301);
        Activity pin = session.launcher.follow(open);
        assertTrue(String.valueOf(pin), pin instanceof PinCodeActivity);
        return pin;
    }

    @Test
    public void rightPinSyncsCapabilitiesAndOpensMain() throws Exception {
        Activity pin = returnToApp();
        session.typePin(pin, AppSession.PIN);

        // Only the class of the started intent is compared; MainActivity itself is never built.
        assertEquals(MainActivity.class.getName(), session.launcher.nextStarted(pin).getComponent().getClassName());
        // containsAll ignores order and any other calls, so these three requests only need to have
        // been sent at some point since the fake server started.
        assertTrue(backend.get().calls.containsAll(Arrays.asList("GET references/operation-types-panel",
                "GET transmitters/301/info", "GET agreements/101/permissions")));
    }

    @Test
    public void rightPinWithOnlyAPendingRequestOpensTheObjectsList() throws Exception {
        // User 1 is taken out of every agreement's userIds. JsonArray.remove drops the first
        // element equal to the primitive. A request with status 0 naming user 1 is then added.
        // Both changes happen before signIn, so sign-in sees a user whose only link is that
        // pending request.
        for (JsonElement agreement : backend.get().state().getAsJsonArray("agreements")) {
            agreement.getAsJsonObject().getAsJsonArray("userIds").remove(new JsonPrimitive(1));
        }
        backend.get().state().getAsJsonArray("accessRequests").add(JsonParser.parseString(
                "{\"id\":7,\"agreement\":\"IT-000777\",\"status\":0,\"acceptor\":{\"name\":\"Anna Bianchi\"},\"userIds\":[1]}"));
        session.signIn();
        session.sendToBackground();
        // No extras here, unlike returnToApp, so no object or panel is asked for on return.
        Activity pin = session.launcher.follow(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertTrue(String.valueOf(pin), pin instanceof PinCodeActivity);
        session.typePin(pin, AppSession.PIN);

        assertEquals(ObjectsActivity.class.getName(), session.launcher.nextStarted(pin).getComponent().getClassName());
    }

    @Test
    public void rightPinWhileTheServerFailsStillClearsTheLockAndTheMisses() throws Exception {
        Activity pin = returnToApp();
        // One miss comes first so the success has a count to clear. The three-second looper
        // advance runs whatever the wrong entry delays before the count is read, and the count
        // must read 1.
        session.typePin(pin, "9999");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, Settings.INSTANCE.getTryingCount());
        // Failing starts only now, so the requests made after the right PIN fail, while the unlock
        // must still reset the misses and all three lock flags.
        backend.get().setFailing(true);
        session.typePin(pin, AppSession.PIN);

        assertEquals(MainActivity.class.getName(), session.launcher.nextStarted(pin).getComponent().getClassName());
        assertEquals("misses", 0, Settings.INSTANCE.getTryingCount());
        assertFalse("lock flags", Settings.INSTANCE.getLockAfterReopen() || Settings.INSTANCE.getLockApp()
                || Settings.INSTANCE.isPinCodeWaiting());
    }

    @Test
    public void fourWrongPinsBlockTheApp() throws Exception {
        Activity pin = returnToApp();
        Activity next = null;
        // The loop stops at the first entry that returns a screen, after at most four tries. next
        // stays null while the PIN screen remains.
        for (int i = 0; i < 4 && next == null; i++) {
            next = session.enterPin(pin, "9999");
            AppSession.idle();
        }

        assertTrue(String.valueOf(next), next instanceof BlockActivity);
        // A timed block is a positive value, as opposed to the -1 and the 0 in the next test.
        assertTrue(Settings.INSTANCE.getBlock() > 0);
    }

    @Test
    public void eighteenWrongPinsBlockUntilLogout() throws Exception {
        Activity pin = returnToApp();
        // Starting from 17 misses makes this single wrong entry the eighteenth.
        Settings.INSTANCE.setTryingCount(17);
        Activity block = session.enterPin(pin, "9999");

        assertTrue(String.valueOf(block), block instanceof BlockActivity);
        assertEquals(-1, Settings.INSTANCE.getBlock());
        assertEquals(block.getString(R.string.app_blocked), AppSession.shownText(block.findViewById(R.id.tv_message)));
        AppSession.tap(block.findViewById(R.id.btn_logout));
        assertTrue(session.next(block) instanceof LoginActivity);
        // Logging out from the block screen resets the block to 0.
        assertEquals(0, Settings.INSTANCE.getBlock());
    }

    @Test
    public void changePinFromTheProfile() throws Exception {
        Activity main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_more);
        // tabFragment is read again after each tap, because the change-PIN button is looked for in
        // whatever fragment the More tab shows after the profile tap.
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_profile));
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_change_pin));
        Activity pin = session.next(main);
        assertTrue(String.valueOf(pin), pin instanceof PinCodeActivity);

        // The current PIN is typed first. The 400 ms looper advance runs what the screen delays
        // after accepting it. The new PIN is then typed and confirmed.
        session.typePin(pin, AppSession.PIN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        session.typePin(pin, "5678");
        session.typePin(pin, "5678");

        assertEquals("5678", Settings.INSTANCE.getPinCode());
        assertTrue(pin.isFinishing());
    }
}
