package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.info.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The objects list from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listShowsObjectsWithPanelsAndPickingAPanelOpensMain() throws Exception {
        AppSession session = new AppSession();
        Activity objects = session.signIn();
        RecyclerView list = objects.findViewById(R.id.rv_items);
        View home = list.getChildAt(0);
        assertEquals("Casa", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView panels = home.findViewById(R.id.rv_panels);
        View panel = panels.getChildAt(1);
        assertEquals("Garage", ((TextView) panel.findViewById(R.id.tv_name)).getText().toString());

        panel.findViewById(R.id.btn_item).performClick();
        Activity guide = session.next(objects);

        assertTrue(session.launcher.started().stream().anyMatch(started -> started.get() instanceof MainActivity));
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        assertEquals(303, Settings.INSTANCE.getSelectedPanelId());
    }
}
