/*
 * Drives the signed-in app through its objects list against the backend state the Backend rule
 * holds. The first test reads the list and one object's nested panels, then taps a panel and
 * checks that the main screen and the guide start and that Settings records the panel. The second
 * test turns on edit mode and drags the second object above the first. It then wipes the in-memory
 * order, reloads Settings, and reopens the app from the launcher to show that the stored order is
 * used again.
 */
package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ObjectsAdapter;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.info.GuideActivity;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The objects list from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own Backend
     * rule and starts from that rule's state.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listShowsObjectsWithPanelsAndPickingAPanelOpensMain() throws Exception {
        AppSession session = new AppSession();
        Activity objects = session.signIn();
        RecyclerView list = objects.findViewById(R.id.rv_items);
        View home = list.getChildAt(0);
        assertEquals("Casa", AppSession.shownText(home.findViewById(R.id.tv_name)));
        // The adapter counts every object, not only the rows laid out, so 2 is the size of the
        // whole list.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView panels = home.findViewById(R.id.rv_panels);
        // Child 1 of the first object's nested list is that object's second panel.
        View panel = panels.getChildAt(1);
        assertEquals("Garage", AppSession.shownText(panel.findViewById(R.id.tv_name)));

        AppSession.tap(panel.findViewById(R.id.btn_item));
        // Tapping the panel starts the main screen and then the guide over it, and next returns
        // the guide. The main screen is therefore looked for among every screen the launcher has
        // started.
        Activity guide = session.next(objects);

        assertTrue(session.launcher.started().stream().anyMatch(started -> started.get() instanceof MainActivity));
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        // The tap stores the chosen panel's id in the Settings singleton, which the main screen
        // reads.
        assertEquals(303, Settings.INSTANCE.getSelectedPanelId());
    }

    @Test
    public void dragReordersTheObjectsAndTheOrderSurvivesARestart() throws Exception {
        AppSession session = new AppSession();
        Activity objects = session.signIn();
        // Edit mode is what shows the btn_move handles that the drag grabs.
        AppSession.tap(objects.findViewById(R.id.action_edit));
        RecyclerView list = objects.findViewById(R.id.rv_items);
        View handle = list.getChildAt(1).findViewById(R.id.btn_move);
        // The handle's rect is converted from its own coordinates into the list's, because the
        // touches below are dispatched to the list and need list coordinates.
        Rect at = new Rect();
        handle.getDrawingRect(at);
        list.offsetDescendantRectToMyCoords(handle, at);
        // The user holds the second object's handle and drags it above the first one's top (no frame runs
        // before the release: held at the list's edge, the touch helper scrolls on every frame).
        int distance = list.getChildAt(1).getTop() + 10;
        // Moves run in 20-pixel steps and finish with an exact move to the full distance. For a
        // second row whose top is 200, distance is 210: the loop moves 0, 20, …, 200, and the last
        // move lands on 210.
        touch(list, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY());
        for (int dy = 0; dy < distance; dy += 20) {
            touch(list, MotionEvent.ACTION_MOVE, at.centerX(), at.centerY() - dy);
        }
        touch(list, MotionEvent.ACTION_MOVE, at.centerX(), at.centerY() - distance);
        touch(list, MotionEvent.ACTION_UP, at.centerX(), at.centerY() - distance);
        // Lets the drop and anything it stores finish before the adapter's order is read.
        AppSession.idle();
        // Object 102 was second, so index 0 shows it now leads the list.
        assertEquals(0, ((ObjectsAdapter) list.getAdapter()).agreementIndexOf(102));

        // A restart: the new process holds only what the app stored, then the app opens from the launcher.
        session.sendToBackground();
        // Clearing the order and calling Settings' private load through reflection leaves only the
        // stored order to be read back.
        Settings.INSTANCE.getAgreementsOrder().clear();
        Method load = Settings.class.getDeclaredMethod("load");
        load.setAccessible(true);
        load.invoke(Settings.INSTANCE);
        // Starting the package's launch intent opens the PIN screen, as a fresh start does.
        Activity pin = session.launcher.follow(objects.getPackageManager().getLaunchIntentForPackage(objects.getPackageName()));
        // It opens on the last object; the Home toolbar's navigation icon leads back to the list.
        Activity main = session.enterPin(pin, AppSession.PIN);
        Toolbar toolbar = AppSession.tabFragment(main).getView().findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is tapped, and Toolbar draws its navigation icon
        // as one of these.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) AppSession.tap(toolbar.getChildAt(i));
        }
        RecyclerView reloaded = session.next(main).findViewById(R.id.rv_items);
        // The reloaded list fills in the background, so the check waits until both rows are laid
        // out.
        assertTrue(AppSession.until(() -> reloaded.getChildCount() == 2));
        // "Casa" was the first row before the drag and is now the second, so the stored order
        // held.
        assertEquals("Casa", AppSession.shownText(reloaded.getChildAt(1).findViewById(R.id.tv_name)));
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, with no modifier
     * keys, and hands it straight to the view's touch dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
