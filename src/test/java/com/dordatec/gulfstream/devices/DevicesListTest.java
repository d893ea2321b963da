package com.dordatec.gulfstream.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.dordatec.gulfstream.models.panel.OperationType;
import com.gallarix.dialogs.AlertFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The panel's devices list, reached from Home's devices shortcut: a device's card, temperatures, plugs, scenarios, locks, air quality, photo sensors and orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DevicesListTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();
    private Activity main;

    @Test
    public void homeShortcutListsThePanelsDevicesAndARowOpensItsCard() throws Exception {
        RecyclerView list = openList();
        assertTrue(names(list).toString(), names(list).containsAll(List.of("Soggiorno", "Cantina", "Lampada", "Stufa")));

        row(list, "Stufa").performClick();
        AppSession.idle();
        assertTrue(String.valueOf(AppSession.tabFragment(main)), AppSession.tabFragment(main) instanceof DeviceFragment);
    }

    @Test
    public void aRowOpensNoCardWhileArmingIsInProgress() throws Exception {
        RecyclerView list = openList();
        ObjectManager.getInstance().getSelectedPanel().setOperationType(OperationType.CHANGE_ARMING_STATUS);
        ObjectManager.getInstance().getSelectedPanel().setOperationId(77);

        row(list, "Stufa").performClick();
        AppSession.idle();
        assertTrue(AppSession.tabFragment(main) instanceof DevicesFragment);
        assertNotNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(AlertFragment.class.getName()));
    }

    @Test
    public void pullToRefreshReadsTheTemperaturesAgain() throws Exception {
        RecyclerView list = openList();
        assertTrue(status(list, "Soggiorno"), status(list, "Soggiorno").startsWith("21"));

        devices().getAsJsonArray("temperatures").get(0).getAsJsonObject().addProperty("degrees", 23);
        refresh(AppSession.tabFragment(main).getView().findViewById(R.id.srl_items));
        assertTrue(status(list, "Soggiorno"), status(list, "Soggiorno").startsWith("23"));
    }

    @Test
    public void plugsSwitchFromTheListAndTheCard() throws Exception {
        RecyclerView list = openList();
        row(list, "Lampada").findViewById(R.id.sw_power).performClick();
        AppSession.idle();
        AppSession.idle();
        assertEquals(0, plug(0).get("status").getAsInt());

        row(list, "Stufa").performClick();
        AppSession.idle();
        View card = AppSession.tabFragment(main).getView();
        card.findViewById(R.id.v_device).findViewById(R.id.sw_power).performClick();
        AppSession.idle();
        AppSession.idle();
        assertEquals(1, plug(1).get("status").getAsInt());
        assertTrue(!((android.widget.Checkable) card.findViewById(R.id.v_device).findViewById(R.id.sw_power)).isChecked());
    }

    @Test
    public void scenariosOfAPlugShowAndSave() throws Exception {
        row(openList(), "Lampada").performClick();
        AppSession.idle();
        Fragment card = AppSession.tabFragment(main);
        ((TabLayout) card.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppSession.idle();
        AppSession.idle();
        RecyclerView scenarios = null;
        for (Fragment page : card.getChildFragmentManager().getFragments()) {
            if (page instanceof ScenariosFragment) {
                scenarios = page.getView().findViewById(R.id.rv_items);
            }
        }
        assertTrue(names(scenarios).toString(), names(scenarios).containsAll(List.of("Accesa di notte", "Spenta di notte", "Spenta in allarme")));

        row(scenarios, "Spenta di notte").findViewById(R.id.btn_enabled).performClick();
        AppSession.idle();
        // Night-off rules night-on out.
        assertTrue(!row(scenarios, "Accesa di notte").findViewById(R.id.btn_enabled).isClickable());
        scenarios.getChildAt(scenarios.getChildCount() - 1).findViewById(R.id.btn_save).performClick();
        AppSession.idle();
        AppSession.idle();
        JsonObject saved = devices().getAsJsonArray("scenarios").get(0).getAsJsonObject();
        assertTrue(saved.toString(), saved.getAsJsonArray("scenarios").get(1).getAsJsonObject().get("enabled").getAsBoolean());
    }

    @Test
    public void locksOpenAndALostProviderLinkIsRestoredByLoggingIn() throws Exception {
        RecyclerView list = openList();
        row(list, "Porta ingresso").findViewById(R.id.sw_power).performClick();
        AppSession.idle();
        AppSession.idle();
        JsonObject lock = backend.get().state().getAsJsonArray("doorLocks").get(0).getAsJsonObject();
        assertEquals(0, lock.get("state").getAsInt());
        // Locked meanwhile by hand: the server answers 1002 (already), which counts as done.
        lock.addProperty("state", 1);
        row(list, "Porta ingresso").findViewById(R.id.sw_power).performClick();
        AppSession.idle();
        AppSession.idle();
        assertTrue(((android.widget.Checkable) row(list, "Porta ingresso").findViewById(R.id.sw_power)).isChecked());

        backend.get().state().getAsJsonArray("danalockPanels").remove(0);
        refresh(AppSession.tabFragment(main).getView().findViewById(R.id.srl_items));
        Activity restore = session.next(main);
        assertTrue(String.valueOf(restore), restore instanceof RestoreDanalockActivity);
        ((TextView) restore.findViewById(R.id.et_login)).setText(AppSession.LOGIN);
        ((TextView) restore.findViewById(R.id.et_password)).setText("Lock1234");
        restore.findViewById(R.id.btn_next).performClick();
        AppSession.idle();
        AppSession.idle();
        assertEquals(1, backend.get().state().getAsJsonArray("danalockPanels").size());
        assertTrue(restore.isFinishing());
    }

    @Test
    public void photoSensorVideosPlayAreDeletedAndShot() throws Exception {
        main = session.signInToMain();
        AppSession.idle();
        AppSession.selectTab(main, R.id.action_video);
        AppSession.idle();
        RecyclerView cameras = AppSession.tabFragment(main).getView().findViewById(R.id.rv_cameras);
        for (int i = 0; i < 50 && named(cameras, "Portico") == null; i++) {
            AppSession.idle();
        }
        named(cameras, "Portico").findViewById(R.id.btn_to_list).performClick();
        AppSession.idle();
        Fragment videos = AppSession.tabFragment(main);
        assertTrue(String.valueOf(videos), videos instanceof VideosFragment);
        RecyclerView list = videos.getView().findViewById(R.id.rv_videos);
        assertEquals(3, list.getChildCount());

        list.getChildAt(1).performClick();
        AppSession.idle();
        Activity player = session.next(main);
        AppSession.idle();
        assertTrue(String.valueOf(player), player instanceof VideoActivity);
        assertTrue(!((VideoPlayer) player.findViewById(R.id.vp_player)).framesIsEmpty());

        list.getChildAt(1).performLongClick();
        AppSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        AppSession.idle();
        assertEquals(1, backend.get().state().getAsJsonArray("videos").size());
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.btn_shoot).performClick();
        AppSession.idle();
        assertEquals(2, backend.get().state().getAsJsonArray("videos").size());
    }

    @Test
    public void airSensorReadingsChartsAndQualityStates() throws Exception {
        RecyclerView list = openList();
        assertTrue(status(list, "Aria soggiorno"), status(list, "Aria soggiorno").startsWith("22"));
        row(list, "Aria soggiorno").performClick();
        AppSession.idle();
        Fragment card = AppSession.tabFragment(main);
        card.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_quality).performClick();
        AppSession.idle();
        AppSession.idle();

        Fragment charts = AppSession.tabFragment(main);
        assertTrue(String.valueOf(charts), charts instanceof ChartPagerFragment);
        Fragment day = charts.getChildFragmentManager().getFragments().get(0);
        assertTrue(((ChartView) day.getView().findViewById(R.id.chart_view)).getMaxVisibleValue() > 0);
        day.getView().findViewById(R.id.btn_info).performClick();
        AppSession.idle();
        assertTrue(session.next(main) instanceof AirQualityStatesActivity);
    }

    @Test
    public void keysAreOrderedInAPickedCountFromOneUp() throws Exception {
        MoreTab more = new MoreTab().open();
        RecyclerView keys = more.tap(R.id.btn_contactless_keys).getView().findViewById(R.id.rv_keys);
        MoreTab.row(keys, keys.getAdapter().getItemCount() - 1).findViewById(R.id.btn_order).performClick();
        MoreTab.waitFor(() -> more.current() instanceof DeviceOrderFragment);
        Fragment order = more.current();
        MoreTab.waitFor(() -> "Chiave contactless".equals(MoreTab.text(order, R.id.tv_name)));

        order.getView().findViewById(R.id.group_count).performClick();
        AppSession.idle();
        RecyclerView counts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_enum);
        // No zero: one up to the ten keys a panel takes, less the two it has.
        assertEquals(8, counts.getAdapter().getItemCount());
        assertEquals("1", ((TextView) MoreTab.row(counts, 0).findViewById(R.id.btn_enum)).getText().toString());
        MoreTab.row(counts, 2).performClick();
        MoreTab.tapDialog(R.id.btn_ok);
        order.getView().findViewById(R.id.btn_order).performClick();
        MoreTab.waitFor(() -> backend.get().state().getAsJsonArray("peripheralOrders").size() > 0);
        JsonObject item = backend.get().state().getAsJsonArray("peripheralOrders").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(3, item.get("peripheralTypeId").getAsInt());
        assertEquals(3, item.get("quantity").getAsInt());
    }

    /** The row of this list whose name label shows this text, or null. */
    private static View named(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Signs in to Main (unless done), taps Home's devices shortcut and returns the devices list. */
    private RecyclerView openList() throws Exception {
        if (main == null) {
            main = session.signInToMain();
        }
        AppSession.idle();
        AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices).performClick();
        AppSession.idle();
        Fragment devices = AppSession.tabFragment(main);
        assertTrue(String.valueOf(devices), devices instanceof DevicesFragment);
        return devices.getView().findViewById(R.id.rv_items);
    }

    /** Pulls this list down to refresh it. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppSession.idle();
        AppSession.idle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            names.add(name == null ? "" : name.getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        return list.getChildAt(names(list).indexOf(name));
    }

    private static String status(RecyclerView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.tv_status)).getText().toString();
    }

    private JsonObject devices() {
        return backend.get().state().getAsJsonObject("devices").getAsJsonObject("301");
    }

    private JsonObject plug(int index) {
        return devices().getAsJsonArray("smartPlugs").get(index).getAsJsonObject();
    }
}
