package com.dordatec.gulfstream.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.ui.adapters.BaseHolder;
import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ConfigPinDevicesFragment;
import com.dordatec.gulfstream.fragments.DevicesFragment;
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/** Home's pinned devices: the choice of which are pinned from the devices list, and a plug's quick switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PinnedDevicesTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPlugPinnedFromTheDevicesListSwitchesFromHome() throws Exception {
        Activity main = new AppSession().signInToMain();
        assertTrue(AppSession.until(() -> names(pinned(main)).contains("Aria soggiorno")));
        // A panel with total arming pins two: the lock and the air sensor come first.
        assertEquals(List.of("Porta ingresso", "Aria soggiorno"), names(pinned(main)).subList(0, 2));

        AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices).performClick();
        AppSession.idle();
        RecyclerView devices = AppSession.tabFragment(main).getView().findViewById(R.id.rv_items);
        assertTrue(AppSession.until(() -> devices.findViewById(R.id.btn_config_main_screen) != null));
        devices.findViewById(R.id.btn_config_main_screen).performClick();
        AppSession.idle();
        Fragment config = AppSession.tabFragment(main);
        assertTrue(String.valueOf(config), config instanceof ConfigPinDevicesFragment);
        RecyclerView rows = config.getView().findViewById(R.id.rv_items);
        configAction(rows, "Aria soggiorno").performClick();
        AppSession.idle();
        configAction(rows, "Lampada").performClick();
        AppSession.idle();
        config.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        AppSession.idle();
        assertTrue(AppSession.tabFragment(main) instanceof DevicesFragment);
        main.onBackPressed();
        AppSession.idle();

        assertTrue(AppSession.until(() -> names(pinned(main)).contains("Lampada")));
        assertEquals(List.of("Porta ingresso", "Lampada"), names(pinned(main)).subList(0, 2));
        assertEquals(1, plug().get("status").getAsInt());
        View row = pinned(main).getChildAt(1);
        row.findViewById(R.id.switch_lock).performClick();
        assertTrue(AppSession.until(() -> plug().get("status").getAsInt() == 0));
    }

    private com.google.gson.JsonObject plug() {
        return backend.get().state().getAsJsonObject("devices").getAsJsonObject("301").getAsJsonArray("smartPlugs").get(0).getAsJsonObject();
    }

    /** The add/remove icon of the pin screen's row that holds this device. */
    private static View configAction(RecyclerView rows, String label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object item = ((BaseHolder) rows.getChildViewHolder(rows.getChildAt(i))).getItem();
            if (item instanceof ConfigPinDeviceViewModel && label.equals(((ConfigPinDeviceViewModel) item).getDevice().getLabel())) {
                return rows.getChildAt(i).findViewById(R.id.iv_icon_config_action);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Home's pinned devices list. */
    static RecyclerView pinned(Activity main) {
        View block = AppSession.tabFragment(main).getView().findViewById(R.id.v_devices);
        return ((View) block.getParent()).findViewById(R.id.rv_items);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            names.add(name == null ? "" : name.getText().toString());
        }
        return names;
    }
}
