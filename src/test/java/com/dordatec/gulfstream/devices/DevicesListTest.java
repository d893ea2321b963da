package com.dordatec.gulfstream.devices;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.DeviceFragment;
import com.dordatec.gulfstream.fragments.DevicesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The panel's devices list, reached from Home's devices shortcut, and a device's card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DevicesListTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void homeShortcutListsThePanelsDevicesAndARowOpensItsCard() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        AppSession.idle();
        AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices).performClick();
        AppSession.idle();

        Fragment devices = AppSession.tabFragment(main);
        assertTrue(String.valueOf(devices), devices instanceof DevicesFragment);
        RecyclerView list = devices.getView().findViewById(R.id.rv_items);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertTrue(names.toString(), names.containsAll(List.of("Soggiorno", "Cantina", "Lampada", "Stufa")));

        list.getChildAt(names.indexOf("Stufa")).performClick();
        AppSession.idle();
        assertTrue(String.valueOf(AppSession.tabFragment(main)), AppSession.tabFragment(main) instanceof DeviceFragment);
    }
}
