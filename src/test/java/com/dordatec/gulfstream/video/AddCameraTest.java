package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ipcameras.AddCameraContractActivity;
import com.dordatec.gulfstream.screens.ipcameras.IpCameraModelSelectionActivity;
import com.dordatec.gulfstream.screens.ipcameras.QrCodeReaderActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding an IP camera: a new video-monitoring contract leads to the camera's serial; the serial's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void newVideoContractLeadsToTheCamerasSerial() throws Exception {
        AppSession session = new AppSession();
        Activity objects = session.signIn();
        shadowOf(objects).clickMenuItem(R.id.action_edit);
        View[] add = new View[1];
        assertTrue(VideoTab.waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView list = objects.findViewById(R.id.rv_items);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return (add[0] = objects.findViewById(R.id.btn_add_device)) != null;
        }));
        add[0].performClick();
        Activity chooser = session.next(objects);
        ViewGroup devices = chooser.findViewById(R.id.rv_items);
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (VideoTab.shows(devices.getChildAt(i), chooser.getString(R.string.ip_camera))) {
                devices.getChildAt(i).findViewById(R.id.item).performClick();
            }
        }
        Activity contract = session.next(chooser);
        assertTrue(contract instanceof AddCameraContractActivity);

        ((EditText) contract.findViewById(R.id.et_name)).setText("Casa al mare");
        ((EditText) contract.findViewById(R.id.et_number)).setText("+79123456789");
        contract.findViewById(R.id.btn_next).performClick();
        Activity serial = session.next(contract);

        assertTrue(serial instanceof QrCodeReaderActivity);
        JsonObject request = backend.get().state().getAsJsonArray("videoRequests").get(0).getAsJsonObject();
        assertEquals("Casa al mare", request.get("objectName").getAsString());
        assertEquals(1, request.get("optionId").getAsInt());
        assertEquals(request.get("id").getAsInt(), serial.getIntent().getIntExtra("id", -1));
    }

    @Test
    public void serialIsCheckedBeforeTheModelIsPicked() throws Exception {
        AppSession session = new AppSession();
        Activity main = VideoTab.open(session);
        android.view.Menu menu = ((com.dordatec.gulfstream.fragments.ToolbarFragment2<?>) AppSession.tabFragment(main)).getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.action_add).isVisible());
        menu.performIdentifierAction(R.id.action_add, 0);
        FragmentActivity qr = (FragmentActivity) session.next(main);
        EditText number = qr.findViewById(R.id.et_number);

        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppSession.idle();
        assertTrue(backend.get().calls.stream().noneMatch(call -> call.contains("check-already-bound")));

        number.setText("6J0A1B2C3D4E5");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(VideoTab.waitFor(() -> qr.getSupportFragmentManager().findFragmentByTag("TAG_ERROR") != null));

        for (JsonElement agreement : backend.get().state().getAsJsonArray("agreements")) {
            agreement.getAsJsonObject().getAsJsonArray("userIds").remove(0);
        }
        number.setText("7K0B2C3D4E5F6");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(VideoTab.waitFor(() -> qr.getSupportFragmentManager().findFragmentByTag("TAG_ERROR_GO_TO_ADD_OBJECT") != null));

        for (JsonElement agreement : backend.get().state().getAsJsonArray("agreements")) {
            agreement.getAsJsonObject().getAsJsonArray("userIds").add(1);
        }
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(session.next(qr) instanceof IpCameraModelSelectionActivity);
    }
}
