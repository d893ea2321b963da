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
import com.dordatec.gulfstream.fragments.DevicesFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.gallarix.dialogs.AlertFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The panel's devices list, reached from Home's devices shortcut: a device's card, temperatures and plugs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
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

    /** Signs in to Main, taps Home's devices shortcut and returns the devices list. */
    private RecyclerView openList() throws Exception {
        main = session.signInToMain();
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
