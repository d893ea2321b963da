/*
 * Signs in to the main screen through one AppSession per test. Where a case needs it, the
 * agreement JSON in the Backend rule is edited before signing in. The tests cover tab stacks, the
 * toolbar's way back to the list, SOS, a stopped contract, and the push that drops a terminated
 * object. The session's launcher records started screens, and tests follow intents through it.
 * terminatedOnTheMainThatStays is static with package access and takes the session as an argument.
 */
package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.BottomNavigation;
import com.dordatec.gulfstream.fragments.MainFragment;
import com.dordatec.gulfstream.fragments.MoreFragment;
import com.dordatec.gulfstream.fragments.ProfileFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;
import com.dordatec.gulfstream.screens.sos.SosActivity;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen: its tabs, the way back to the objects list, SOS, and a stopped or terminated contract. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /**
     * Returns the backend's own JSON object, so edits to it change what the app reads afterwards.
     */
    private JsonObject agreement(int id) {
        return backend.get().findById("agreements", id);
    }

    /** The seed's first panel without IP cameras, which change what SOS and a stopped contract offer. */
    private void withoutCameras() {
        // Walks agreement 101 to its first object, then its first panel, then that panel's
        // capabilities, and removes the first element equal to 30.
        JsonArray capabilities = agreement(101).getAsJsonArray("objects").get(0).getAsJsonObject()
                .getAsJsonArray("Panels").get(0).getAsJsonObject().getAsJsonArray("capabilities");
        capabilities.remove(new JsonPrimitive(30));
    }

    @Test
    public void tabsSwitchAndKeepTheirStacks() throws Exception {
        Activity main = session.signInToMain();
        assertTrue(AppSession.tabFragment(main) instanceof MainFragment);
        AppSession.selectTab(main, R.id.action_more);
        assertTrue(AppSession.tabFragment(main) instanceof MoreFragment);
        // Opening the profile pushes ProfileFragment onto the More tab's stack; switching to Home
        // and back must show it again, not a fresh MoreFragment.
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_profile));

        AppSession.selectTab(main, R.id.action_main);
        assertTrue(AppSession.tabFragment(main) instanceof MainFragment);
        AppSession.selectTab(main, R.id.action_more);
        assertTrue(String.valueOf(AppSession.tabFragment(main)), AppSession.tabFragment(main) instanceof ProfileFragment);
    }

    @Test
    public void theToolbarsNavigationIconReturnsToTheList() throws Exception {
        Activity main = session.signInToMain();
        Toolbar toolbar = AppSession.tabFragment(main).getView().findViewById(R.id.toolbar);
        // Finds the navigation icon by type, as an ImageButton child of the toolbar, and taps
        // every such child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                AppSession.tap(toolbar.getChildAt(i));
            }
        }

        Activity objects = session.next(main);
        assertTrue(String.valueOf(objects), objects instanceof ObjectsActivity);
    }

    @Test
    public void theSosButtonOpensTheSosScreen() throws Exception {
        // Adds permission 401 named SOS to agreement 101 and drops the cameras before sign-in, so
        // the SOS button shows its SOS label.
        JsonObject sos = new JsonObject();
        sos.addProperty("id", 401);
        sos.addProperty("name", "SOS");
        agreement(101).getAsJsonArray("permissions").add(sos);
        withoutCameras();
        Activity main = session.signInToMain();
        assertTrue(AppSession.shows(main.findViewById(R.id.btn_sos), "SOS"));
        AppSession.tap(main.findViewById(R.id.btn_sos));

        assertEquals(SosActivity.class.getName(), session.launcher.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aStoppedContractDisablesTheHomeAndVideoTabs() throws Exception {
        // Sets agreement 101's status id to 3, the stopped contract; Home, Video and SOS are then
        // disabled while Payment stays enabled.
        agreement(101).getAsJsonObject("status").addProperty("id", 3);
        withoutCameras();
        Activity main = session.signInToMain();
        BottomNavigation navigation = main.findViewById(R.id.navigation);

        assertFalse(navigation.getMenuItem(R.id.action_main).isEnabled());
        assertFalse(navigation.getMenuItem(R.id.action_video).isEnabled());
        assertTrue(navigation.getMenuItem(R.id.action_payment).isEnabled());
        assertFalse(main.findViewById(R.id.btn_sos).isEnabled());
    }

    @Test
    public void theStoppedContractPushDropsATerminatedObject() throws Exception {
        session.signInToMain();
        // Removes the first user id from agreement 101, so the reload that the type 5 push
        // triggers no longer finds that object for this user.
        agreement(101).getAsJsonArray("userIds").remove(0);
        Robolectric.setupService(FirebaseMessagingServiceEx.class).onMessageReceived(
                new RemoteMessage.Builder("app").addData("type", "5").addData("userAgreementId", "101").build());
        AppSession.idle();

        // A one-element array lets the lambda below keep the intent it finds.
        Intent[] start = new Intent[1];
        // Checks every started screen for an intent carrying notificationMessage. A null result
        // keeps the earlier match, and a later match replaces it. The result of until is not
        // asserted here, so a missing intent fails at the component check instead.
        AppSession.until(() -> {
            for (ActivityController<? extends Activity> started : session.launcher.started()) {
                Intent intent = shadowOf(started.get()).getNextStartedActivity();
                start[0] = intent != null && intent.hasExtra("notificationMessage") ? intent : start[0];
            }
            return start[0] != null;
        });
        assertEquals(MainActivity.class.getName(), start[0].getComponent().getClassName());
        terminatedOnTheMainThatStays(session, start[0]);
        // Once the flow ends, 101 is gone from the agreements order and 102 is the selected
        // object.
        assertFalse(Settings.INSTANCE.getAgreementsOrder().contains(101));
        assertEquals(102, Settings.INSTANCE.getSelectedObjectId());
    }

    /**
     * Follows the start of the main screen of the object left and, once its config has loaded, the restart that
     * brings: the main screen shown at the end (a first start's guide may open over it) says the contract is terminated.
     */
    static void terminatedOnTheMainThatStays(AppSession session, Intent start) throws Exception {
        Activity shown = session.launcher.follow(start);
        // Waits for the panel's abilities to load before looking for a restart, since the restart
        // comes only once the config is in.
        assertTrue(AppSession.until(() -> ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel()));
        AppSession.idle();
        Intent restart = shadowOf(shown).getNextStartedActivity();
        // When no restart was started, the screen already shown is the one checked.
        if (restart != null) session.launcher.follow(restart);
        // Takes the last MainActivity among the started screens, because a restart creates a
        // second one.
        MainActivity main = (MainActivity) session.launcher.started().stream().map(ActivityController::get)
                .filter(screen -> screen instanceof MainActivity).reduce((first, last) -> last).orElseThrow();
        // Looks up the alert by AlertFragment's class name used as its tag; its dialog window must
        // show the contract-terminated text.
        DialogFragment alert = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(com.gallarix.dialogs.AlertFragment.class.getName());
        assertTrue(alert != null && AppSession.shows(alert.getDialog().getWindow().getDecorView(), main.getString(R.string.contract_is_terminated)));
    }
}
