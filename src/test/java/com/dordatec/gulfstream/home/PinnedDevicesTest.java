/*
 * A Robolectric walk through Home's pinned devices against the Backend rule's data. It checks the
 * default pins, opens the devices list and its pin configuration screen, and swaps one pin for a
 * plug. Back on Home, it toggles the plug from its tile and opens the plug's card. pinned and
 * names read the list as drawn, so order and labels are those of laid-out rows; plug reads the
 * server's first smart plug of panel 301, where the switch's effect shows. Each step waits with
 * AppSession.until because loads and redraws finish after the taps.
 */
package com.dordatec.gulfstream.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.devices.DevicesListTest;
import com.dordatec.gulfstream.fragments.ConfigPinDevicesFragment;
import com.dordatec.gulfstream.fragments.DeviceFragment;
import com.dordatec.gulfstream.fragments.DevicesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Home's pinned devices: the choice of which are pinned from the devices list, a plug's quick switch and its tile's card. */
@RunWith(RobolectricTestRunner.class)
public class PinnedDevicesTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPlugPinnedFromTheDevicesListSwitchesFromHome() throws Exception {
        Activity main = new AppSession().signInToMain();
        // Waits for the second default pin, since the list fills only after loading.
        assertTrue(AppSession.until(() -> names(pinned(main)).contains("Aria soggiorno")));
        // A panel with total arming pins two: the lock and the air sensor come first.
        assertEquals(List.of("Porta ingresso", "Aria soggiorno"), names(pinned(main)).subList(0, 2));

        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices));
        RecyclerView devices = AppSession.tabFragment(main).getView().findViewById(R.id.rv_items);
        // The pin button is the list's footer.
        assertTrue(AppSession.until(() -> devices.getAdapter().getItemCount() > 1));
        // Scrolling to the end lays out the footer; until then findViewById finds no pin button.
        devices.scrollToPosition(devices.getAdapter().getItemCount() - 1);
        assertTrue(AppSession.until(() -> devices.findViewById(R.id.btn_config_main_screen) != null));
        AppSession.tap(devices.findViewById(R.id.btn_config_main_screen));
        Fragment config = AppSession.tabFragment(main);
        assertTrue(String.valueOf(config), config instanceof ConfigPinDevicesFragment);
        RecyclerView rows = config.getView().findViewById(R.id.rv_items);
        // The list starts below the app bar, so its first pinned device is unpinned from the top.
        assertTrue(rows.getTop() >= config.getView().findViewById(R.id.appbar).getBottom());
        // A pinned row's icon unpins it and an unpinned row's icon pins it, so the door lock goes
        // and the lamp comes.
        AppSession.tap(configAction(rows, "Porta ingresso"));
        AppSession.tap(configAction(rows, "Lampada"));
        AppSession.tap(config.getView().findViewById(R.id.toolbar).findViewById(R.id.action_done));
        // Done returns to the devices list, and back then returns to Home.
        assertTrue(AppSession.tabFragment(main) instanceof DevicesFragment);
        main.onBackPressed();
        AppSession.idle();

        assertTrue(AppSession.until(() -> names(pinned(main)).contains("Lampada")));
        // With the lock gone, the air sensor leads and the newly pinned lamp follows it.
        assertEquals(List.of("Aria soggiorno", "Lampada"), names(pinned(main)).subList(0, 2));
        // The plug's server status starts at 1; the tap on the switch must bring it to 0.
        assertEquals(1, plug().get("status").getAsInt());
        // Child 1 is the lamp's tile, second in the order just asserted.
        View row = pinned(main).getChildAt(1);
        AppSession.tap(row.findViewById(R.id.switch_lock));
        assertTrue(AppSession.until(() -> plug().get("status").getAsInt() == 0));

        // A tap on the tile opens the plug's card (once Home has redrawn the switched plug).
        for (int i = 0; i < 5; i++) AppSession.idle();
        // The tile is looked up again rather than reusing row, since Home redraws the list after
        // the switch.
        AppSession.tap(pinned(main).getChildAt(1).findViewById(R.id.group));
        assertTrue(String.valueOf(AppSession.tabFragment(main)), AppSession.tabFragment(main) instanceof DeviceFragment);
    }

    private com.google.gson.JsonObject plug() {
        // Server devices are keyed by panel id as a string, and smart plugs are kept in their own
        // array.
        return backend.get().state().getAsJsonObject("devices").getAsJsonObject("301").getAsJsonArray("smartPlugs").get(0).getAsJsonObject();
    }

    /** The add/remove icon of the pin screen's row that shows this device. */
    private static View configAction(RecyclerView rows, String label) throws InterruptedException {
        // Uses DevicesListTest's lookup of a row by its label.
        return DevicesListTest.row(rows, label).findViewById(R.id.iv_icon_config_action);
    }

    /** Home's pinned devices list. */
    static RecyclerView pinned(Activity main) {
        // The pinned list is found inside v_devices' parent rather than by a search over the whole
        // view. Home's recent events list also uses the rv_items id.
        View block = AppSession.tabFragment(main).getView().findViewById(R.id.v_devices);
        return ((View) block.getParent()).findViewById(R.id.rv_items);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A null list gives an empty result instead of throwing, so until can retry before Home
        // has drawn it. A row without a name adds an empty string, which keeps the indexes aligned
        // with the children.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            names.add(name == null ? "" : name.getText().toString());
        }
        return names;
    }
}
