/*
 * Drives the selected panel's devices list on MainActivity and the screens reached from it,
 * against the fake server's seeded data. openList signs in once per test, taps Home's devices
 * shortcut and returns the list. names, row and named find rows by the text a user would see,
 * scrolling half a list height at a time, because RecyclerView holds views only for rows near the
 * screen. Tests change the server's JSON through devices() and plug(), then reload through the
 * SwipeRefreshLayout's own listener, or read the JSON back to see what the app sent. main is
 * shared by openList and tests that sign in other ways.
 */
package com.dordatec.gulfstream.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.DeviceFragment;
import com.dordatec.gulfstream.fragments.DeviceOrderFragment;
import com.dordatec.gulfstream.fragments.DevicesFragment;
import com.dordatec.gulfstream.more.MoreTab;
import com.dordatec.gulfstream.fragments.ScenariosFragment;
import com.dordatec.gulfstream.fragments.charts.ChartPagerFragment;
import com.dordatec.gulfstream.controls.ChartView;
import com.dordatec.gulfstream.screens.AirQualityStatesActivity;
import com.dordatec.gulfstream.fragments.VideosFragment;
import com.dordatec.gulfstream.controls.VideoPlayer;
import com.dordatec.gulfstream.screens.media.VideoActivity;
import com.dordatec.gulfstream.screens.smartlocks.RestoreDanalockActivity;
import com.google.android.material.tabs.TabLayout;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager;
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManagerKt;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.gallarix.dialogs.AlertFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The panel's devices list, reached from Home's devices shortcut: a device's card, temperatures, plugs, scenarios, locks, air quality, photo sensors and orders. */
@RunWith(RobolectricTestRunner.class)
public class DevicesListTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * One session per test instance. main stays null until a test or openList signs in, and
     * openList reuses it afterwards.
     */
    private final AppSession session = new AppSession();
    private Activity main;

    @Test
    public void homeShortcutListsThePanelsDevicesAndARowOpensItsCard() throws Exception {
        RecyclerView list = openList();
        // names reads the whole list from top to end, so containsAll passes wherever the four rows
        // sit; the message prints what was found.
        assertTrue(names(list).toString(), names(list).containsAll(List.of("Soggiorno", "Cantina", "Lampada", "Stufa")));

        AppSession.tap(row(list, "Stufa"));
        // A row tap swaps the Main tab's fragment for the device card; no activity is started.
        assertTrue(String.valueOf(AppSession.tabFragment(main)), AppSession.tabFragment(main) instanceof DeviceFragment);
    }

    @Test
    public void aRowOpensNoCardWhileArmingIsInProgress() throws Exception {
        RecyclerView list = openList();
        // An arming operation with an id on the selected panel marks it busy. The row tap must
        // then leave DevicesFragment in place and show an AlertFragment, found by its class-name
        // tag.
        ObjectManager.getInstance().getSelectedPanel().setOperationType(OperationType.CHANGE_ARMING_STATUS);
        ObjectManager.getInstance().getSelectedPanel().setOperationId(77);

        AppSession.tap(row(list, "Stufa"));
        assertTrue(AppSession.tabFragment(main) instanceof DevicesFragment);
        assertNotNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(AlertFragment.class.getName()));
    }

    @Test
    public void pullToRefreshReadsTheTemperaturesAgain() throws Exception {
        RecyclerView list = openList();
        // The row's status text starts with the degrees: 21 from the seed, then 23 once the
        // server's value is changed and the list is refreshed.
        assertTrue(status(list, "Soggiorno"), status(list, "Soggiorno").startsWith("21"));

        devices().getAsJsonArray("temperatures").get(0).getAsJsonObject().addProperty("degrees", 23);
        // The SwipeRefreshLayout is looked up on the tab's current fragment, which is still the
        // devices list.
        refresh(AppSession.tabFragment(main).getView().findViewById(R.id.srl_items));
        assertTrue(status(list, "Soggiorno"), status(list, "Soggiorno").startsWith("23"));
    }

    @Test
    public void plugsSwitchFromTheListAndTheCard() throws Exception {
        RecyclerView list = openList();
        AppSession.tap(row(list, "Lampada").findViewById(R.id.sw_power));
        AppSession.idle();
        // The plug indexes follow the seeded smartPlugs array: 0 is Lampada, switched from its
        // list row, and 1 is Stufa, switched from its card.
        assertEquals(0, plug(0).get("status").getAsInt());

        AppSession.tap(row(list, "Stufa"));
        View card = AppSession.tabFragment(main).getView();
        // On the card, the switch sits inside the v_device view, not in a list row.
        AppSession.tap(card.findViewById(R.id.v_device).findViewById(R.id.sw_power));
        AppSession.idle();
        assertEquals(1, plug(1).get("status").getAsInt());
        assertTrue(!((android.widget.Checkable) card.findViewById(R.id.v_device).findViewById(R.id.sw_power)).isChecked());
    }

    @Test
    public void scenariosOfAPlugShowAndSave() throws Exception {
        AppSession.tap(row(openList(), "Lampada"));
        Fragment card = AppSession.tabFragment(main);
        // Tab 1 of the card holds the plug's scenarios. Its ScenariosFragment is found among the
        // card's child fragments after the idle.
        AppSession.tap(((TabLayout) card.getView().findViewById(R.id.tab_layout)).getTabAt(1).view);
        AppSession.idle();
        RecyclerView list = null;
        for (Fragment page : card.getChildFragmentManager().getFragments()) {
            if (page instanceof ScenariosFragment) {
                list = page.getView().findViewById(R.id.rv_items);
            }
        }
        // The pager slides to the page as the screen is drawn, frame by frame (Robolectric draws none of its own).
        View screen = main.getWindow().getDecorView();
        // One bitmap the size of the window is reused for every draw. The loop ends when the last
        // scenario row shows, or after 20 seconds of real time, after which the assertion below
        // fails.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (long end = System.currentTimeMillis() + 20_000; named(list, "Spenta in allarme") == null && System.currentTimeMillis() < end; ) {
            screen.draw(new Canvas(frame));
            AppSession.idle();
        }
        RecyclerView scenarios = list;
        assertTrue(names(scenarios).toString(), names(scenarios).containsAll(List.of("Accesa di notte", "Spenta di notte", "Spenta in allarme")));

        AppSession.tap(row(scenarios, "Spenta di notte").findViewById(R.id.btn_enabled));
        // Night-off rules night-on out.
        assertTrue(!row(scenarios, "Accesa di notte").findViewById(R.id.btn_enabled).isClickable());
        // The save button is reached only after scrolling to the last adapter position, so that
        // its view exists for findViewById.
        scenarios.scrollToPosition(scenarios.getAdapter().getItemCount() - 1);
        AppSession.idle();
        AppSession.tap(scenarios.findViewById(R.id.btn_save));
        AppSession.idle();
        // The fake server keeps the plug's saved scenarios under the first scenarios entry; the
        // one at index 1 must now be enabled.
        JsonObject saved = devices().getAsJsonArray("scenarios").get(0).getAsJsonObject();
        assertTrue(saved.toString(), saved.getAsJsonArray("scenarios").get(1).getAsJsonObject().get("enabled").getAsBoolean());
    }

    @Test
    public void locksOpenAndALostProviderLinkIsRestoredByLoggingIn() throws Exception {
        RecyclerView list = openList();
        // Opening the front door from its row must leave the first seeded lock with state 0 on the
        // server.
        AppSession.tap(row(list, "Porta ingresso").findViewById(R.id.sw_power));
        AppSession.idle();
        JsonObject lock = backend.get().state().getAsJsonArray("doorLocks").get(0).getAsJsonObject();
        assertEquals(0, lock.get("state").getAsInt());
        // Locked meanwhile by hand: the server answers 1002 (already), which counts as done.
        lock.addProperty("state", 1);
        AppSession.tap(row(list, "Porta ingresso").findViewById(R.id.sw_power));
        AppSession.idle();
        // The switch must end checked, matching the state 1 set on the server.
        assertTrue(((android.widget.Checkable) row(list, "Porta ingresso").findViewById(R.id.sw_power)).isChecked());

        // Removing the first danalockPanels entry cuts the lock provider's link. The refresh must
        // then open RestoreDanalockActivity, whose login puts an entry back.
        backend.get().state().getAsJsonArray("danalockPanels").remove(0);
        refresh(AppSession.tabFragment(main).getView().findViewById(R.id.srl_items));
        Activity restore = session.next(main);
        assertTrue(String.valueOf(restore), restore instanceof RestoreDanalockActivity);
        ((TextView) restore.findViewById(R.id.et_login)).setText(AppSession.LOGIN);
        ((TextView) restore.findViewById(R.id.et_password)).setText("Lock1234");
        AppSession.tap(restore.findViewById(R.id.btn_next));
        AppSession.idle();
        assertEquals(1, backend.get().state().getAsJsonArray("danalockPanels").size());
        assertTrue(restore.isFinishing());
    }

    @Test
    public void photoSensorVideosPlayAreDeletedAndShot() throws Exception {
        // This test skips openList and signs in itself, so main is set for session.next below.
        main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_video);
        RecyclerView cameras = AppSession.tabFragment(main).getView().findViewById(R.id.rv_cameras);
        // Camera rows arrive after the tab shows, so until waits for Portico to appear.
        assertTrue(AppSession.until(() -> named(cameras, "Portico") != null));
        AppSession.tap(named(cameras, "Portico").findViewById(R.id.btn_to_list));
        Fragment videos = AppSession.tabFragment(main);
        assertTrue(String.valueOf(videos), videos instanceof VideosFragment);
        RecyclerView list = videos.getView().findViewById(R.id.rv_videos);
        // Three rows. Row 0 holds the shoot button used at the end. Rows 1 and 2 are videos, which
        // is why row 1 is the one played and deleted. After the delete the server holds 1 video
        // and the list 2 rows.
        assertEquals(3, list.getChildCount());

        AppSession.tap(list.getChildAt(1));
        Activity player = session.next(main);
        AppSession.idle();
        assertTrue(String.valueOf(player), player instanceof VideoActivity);
        // A VideoPlayer with frames shows the tapped video was loaded into the player.
        assertTrue(!((VideoPlayer) player.findViewById(R.id.vp_player)).framesIsEmpty());

        // The long click opens a dialog; getLatestDialog picks it up to reach its delete button.
        list.getChildAt(1).performLongClick();
        AppSession.idle();
        AppSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        assertEquals(1, backend.get().state().getAsJsonArray("videos").size());
        assertEquals(2, list.getChildCount());

        AppSession.tap(list.getChildAt(0).findViewById(R.id.btn_shoot));
        assertEquals(2, backend.get().state().getAsJsonArray("videos").size());
    }

    @Test
    public void airSensorReadingsChartsAndQualityStates() throws Exception {
        RecyclerView list = openList();
        // The air sensor's row must show 22 at the start of its status.
        assertTrue(status(list, "Aria soggiorno"), status(list, "Aria soggiorno").startsWith("22"));
        AppSession.tap(row(list, "Aria soggiorno"));
        Fragment card = AppSession.tabFragment(main);
        // The card's first child fragment is the sensor's page, holding the quality views and
        // buttons.
        View air = card.getChildFragmentManager().getFragments().get(0).getView();
        // The card reads the state's name and its description.
        assertTrue(AppSession.until(() -> AppSession.shows(air.findViewById(R.id.tv_quality), "Clean")));
        assertTrue(AppSession.shows(air.findViewById(R.id.layout_quality_state_descr), "The air is clean."));
        AppSession.tap(air.findViewById(R.id.btn_quality));
        AppSession.idle();

        Fragment charts = AppSession.tabFragment(main);
        assertTrue(String.valueOf(charts), charts instanceof ChartPagerFragment);
        Fragment day = charts.getChildFragmentManager().getFragments().get(0);
        // A highest visible value above zero shows the day chart has readings plotted.
        assertTrue(((ChartView) day.getView().findViewById(R.id.chart_view)).getMaxVisibleValue() > 0);
        AppSession.tap(day.getView().findViewById(R.id.btn_info));
        assertTrue(session.next(main) instanceof AirQualityStatesActivity);

        // Back on the sensor: its temperature chart settles with the day's highest reading at its side.
        main.onBackPressed();
        AppSession.idle();
        // After going back, the card's first child fragment is the sensor page again, and its
        // temperature button swaps the page for the temperature chart.
        Fragment sensor = AppSession.tabFragment(main).getChildFragmentManager().getFragments().get(0);
        AppSession.tap(sensor.getView().findViewById(R.id.btn_temperature));
        Fragment temperature = AppSession.tabFragment(main).getChildFragmentManager().getFragments().get(0);
        assertTrue(AppSession.shownText(temperature.getView().findViewById(R.id.tv_max)).length() > 0);
    }

    @Test
    public void keysAreOrderedInAPickedCountFromOneUp() throws Exception {
        // This test opens the More tab through MoreTab and waits with its helpers, rather than
        // using openList or main.
        MoreTab more = new MoreTab().open();
        AppSession.tap(more.current().getView().findViewById(R.id.btn_contactless_keys));
        RecyclerView keys = more.current().getView().findViewById(R.id.rv_keys);
        MoreTab.waitFor(() -> keys.getAdapter() != null && keys.getAdapter().getItemCount() > 0);
        keys.scrollToPosition(keys.getAdapter().getItemCount() - 1);
        AppSession.idle();
        // The last key type is scrolled into view first, so its view holder exists when its order
        // button is looked up.
        AppSession.tap(keys.findViewHolderForAdapterPosition(keys.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.btn_order));
        MoreTab.waitFor(() -> more.current() instanceof DeviceOrderFragment);
        Fragment order = more.current();
        MoreTab.waitFor(() -> "Chiave contactless".equals(MoreTab.text(order, R.id.tv_name)));

        AppSession.tap(order.getView().findViewById(R.id.tv_count_label));
        RecyclerView counts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_enum);
        // No zero: one up to the ten keys a panel takes, less the two it has.
        assertEquals(8, counts.getAdapter().getItemCount());
        assertEquals("1", AppSession.shownText(counts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_enum)));
        // Counts start at 1, so position 2 picks a count of 3, the quantity the server must then
        // hold.
        AppSession.tap(counts.findViewHolderForAdapterPosition(2).itemView);
        AppSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppSession.tap(order.getView().findViewById(R.id.btn_order));
        MoreTab.waitFor(() -> backend.get().state().getAsJsonArray("peripheralOrders").size() > 0);
        JsonObject item = backend.get().state().getAsJsonArray("peripheralOrders").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(3, item.get("peripheralTypeId").getAsInt());
        assertEquals(3, item.get("quantity").getAsInt());
    }

    @Test
    public void aPanelWithoutRightsToLoadItsDevicesStillFinishesLoading() throws Exception {
        // The seed's Garage panel (303) may load none of the device types but its arming status.
        main = session.signInToMain(101, 303);
        // currentDevices gives the manager for the panel now selected. Its lifecycle reaching
        // RESUMED is taken as loading having finished, even though most device types are refused.
        DevicesManager devices = DevicesManagerKt.currentDevices();
        // The result of until is not asserted; the assertion after it fails with the state
        // actually reached.
        AppSession.until(() -> devices.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED);
        assertEquals(Lifecycle.State.RESUMED, devices.getLifecycle().getCurrentState());
    }

    /** The row of this list that shows this name where its user sees it, or null. */
    private static View named(RecyclerView list, String name) {
        // Only children attached to the list are searched, so a row scrolled out of range returns
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppSession.shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Signs in to Main (unless done), taps Home's devices shortcut and returns the devices list. */
    private RecyclerView openList() throws Exception {
        // Tests that sign in another way set main first, and openList then does not sign in again.
        if (main == null) {
            main = session.signInToMain();
        }
        AppSession.idle();
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices));
        Fragment devices = AppSession.tabFragment(main);
        assertTrue(String.valueOf(devices), devices instanceof DevicesFragment);
        return devices.getView().findViewById(R.id.rv_items);
    }

    /** Pulls this list down to refresh it. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout's private mListener is read by reflection and called, which runs the
        // same callback a pull would without making the gesture. The two idles give work posted
        // during the first one a turn before the caller reads the list.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppSession.idle();
        AppSession.idle();
    }

    /** The names the list shows, read as its user scrolls it from the top to its end. */
    private static List<String> names(RecyclerView list) throws InterruptedException {
        List<String> names = new ArrayList<>();
        // The scan starts from the top. A name is taken only when the user can see it, and only
        // once, since rows seen on two overlapping half-height steps would otherwise be repeated.
        list.scrollToPosition(0);
        AppSession.idle();
        boolean more = true;
        while (more) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null && AppSession.shows(name, name.getText().toString()) && !names.contains(name.getText().toString())) {
                    names.add(name.getText().toString());
                }
            }
            // canScrollVertically is read before the scroll, so after the step that reaches the
            // end, the loop still makes one more pass and reads the last rows. For a list two
            // half-heights longer than its view, rows are read at the top, after one step and
            // after the second.
            more = list.canScrollVertically(1);
            list.scrollBy(0, list.getHeight() / 2);
            AppSession.idle();
        }
        return names;
    }

    /** The row that shows this name, brought whole into sight as its user scrolls the list to it. */
    public static View row(RecyclerView list, String name) throws InterruptedException {
        list.scrollToPosition(0);
        AppSession.idle();
        // Half-height steps overlap, so a row cannot slip past between two checks.
        // requestRectangleOnScreen with immediate set to true then scrolls until the whole row is
        // in view.
        while (named(list, name) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            AppSession.idle();
        }
        View row = named(list, name);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppSession.idle();
        return row;
    }

    private static String status(RecyclerView list, String name) throws InterruptedException {
        return AppSession.shownText(row(list, name).findViewById(R.id.tv_status));
    }

    private JsonObject devices() {
        // The fake server keeps device state under devices, keyed by the panel id as a string; 301
        // is the panel the list shows.
        return backend.get().state().getAsJsonObject("devices").getAsJsonObject("301");
    }

    private JsonObject plug(int index) {
        return devices().getAsJsonArray("smartPlugs").get(index).getAsJsonObject();
    }
}
