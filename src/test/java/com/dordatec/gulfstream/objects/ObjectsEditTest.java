package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ObjectsAdapter;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.objects.ChangeAgreementNameActivity;
import com.dordatec.gulfstream.screens.objects.ConfirmAddObjectActivity;
import com.dordatec.gulfstream.screens.objects.ObjectNameActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;
import com.dordatec.gulfstream.screens.smartlocks.AddDeviceActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

/** The objects list in edit mode: rename, add with the SMS code, remove, photo, add a device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ObjectsEditTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /** Signs in and switches the objects list to edit mode. */
    private Activity editObjects() throws Exception {
        Activity objects = session.signIn();
        shadowOf(objects).clickMenuItem(R.id.action_edit);
        AppSession.idle();
        return objects;
    }

    private static View row(Activity objects, int index) {
        return ((RecyclerView) objects.findViewById(R.id.rv_items)).getChildAt(index);
    }

    private static ObjectsAdapter adapter(Activity objects) {
        return (ObjectsAdapter) ((RecyclerView) objects.findViewById(R.id.rv_items)).getAdapter();
    }

    private JsonObject agreement(int id) {
        return backend.get().findById("agreements", id);
    }

    /** Hands the result of a screen that finished back to the one that started it, as Android does. */
    private static void returnResult(Activity caller, Activity finished) throws InterruptedException {
        for (int i = 0; i < 20 && !finished.isFinishing(); i++) {
            AppSession.idle();
        }
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppSession.idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void renameAnObjectAndItsPanel() throws Exception {
        Activity objects = editObjects();
        row(objects, 0).findViewById(R.id.btn_edit).performClick();
        Activity rename = session.next(objects);
        assertTrue(String.valueOf(rename), rename instanceof ChangeAgreementNameActivity);

        type(rename, R.id.et_name, "Villa");
        View garage = ((RecyclerView) rename.findViewById(R.id.rv_panels)).getChildAt(1);
        ((TextInputLayout) ((ViewGroup) ((ViewGroup) garage).getChildAt(0)).getChildAt(0)).getEditText().setText("Box auto");
        rename.findViewById(R.id.btn_save).performClick();
        returnResult(objects, rename);

        assertEquals("Villa", agreement(101).get("shortName").getAsString());
        assertEquals("Box auto", agreement(101).getAsJsonArray("objects").get(0).getAsJsonObject()
                .getAsJsonArray("Panels").get(1).getAsJsonObject().get("caption").getAsString());
        assertEquals("Villa", ((TextView) row(objects, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void addAnObjectWithTheSmsCode() throws Exception {
        Activity objects = editObjects();
        objects.findViewById(R.id.btn_add_object).performClick();
        Activity add = session.next(objects);
        type(add, R.id.et_number, "IT-000103");
        add.findViewById(R.id.btn_continue).performClick();
        Activity confirm = session.next(add);
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmAddObjectActivity);

        type(confirm, R.id.et_code, "0000");
        confirm.findViewById(R.id.btn_continue).performClick();
        AppSession.idle();
        assertEquals("Wrong code from the SMS", String.valueOf(((TextInputLayout) confirm.findViewById(R.id.il_code)).getError()));
        type(confirm, R.id.et_code, "4321");
        confirm.findViewById(R.id.btn_continue).performClick();
        Activity name = session.next(confirm);
        assertTrue(String.valueOf(name), name instanceof ObjectNameActivity);
        type(name, R.id.et_name, "Magazzino Nord");
        name.findViewById(R.id.btn_continue).performClick();
        Activity list = session.next(name);

        assertTrue(String.valueOf(list), list instanceof ObjectsActivity);
        assertEquals("Magazzino Nord", agreement(103).get("shortName").getAsString());
        assertNotEquals(-1, adapter(list).agreementIndexOf(103));
        assertEquals(103, Settings.INSTANCE.getSelectedObjectId());
    }

    @Test
    public void removeAnObject() throws Exception {
        Activity objects = editObjects();
        row(objects, 1).findViewById(R.id.btn_remove).performClick();
        AppSession.idle();

        assertTrue(backend.get().calls.contains("DELETE agreements/102"));
        assertEquals(0, agreement(102).getAsJsonArray("userIds").size());
        assertEquals(-1, adapter(objects).agreementIndexOf(102));
        assertNotEquals(-1, adapter(objects).agreementIndexOf(101));
    }

    @Test
    public void setAndRemoveAnObjectsPhoto() throws Exception {
        Activity objects = editObjects();
        photoDialog(objects, 0, R.id.btn_take_photo);
        Intent chooser = shadowOf(objects).getNextStartedActivity();
        File photo = new File(objects.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(objects).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppSession.idle();
        AppSession.idle();

        assertTrue(backend.get().calls.contains("POST images"));
        assertFalse(agreement(101).get("hasDefaultPhoto").getAsBoolean());
        JsonArray images = backend.get().state().getAsJsonArray("images");
        int uploaded = images.get(images.size() - 1).getAsJsonObject().get("id").getAsInt();
        assertEquals(uploaded, agreement(101).getAsJsonObject("avatar").get("id").getAsInt());
        // The reloaded list holds the new photo as the object's avatar, which its row shows.
        assertTrue(AppSession.until(() -> adapter(objects).getAgreementById(101).getAvatar().getId() == uploaded));

        photoDialog(objects, 0, R.id.btn_remove_photo);
        assertTrue(AppSession.until(() -> backend.get().calls.contains("DELETE agreements/101/photo")));
        assertTrue(agreement(101).get("hasDefaultPhoto").getAsBoolean());
    }

    /** Taps the row's photo button and the photo dialog's button with this id. */
    private static void photoDialog(Activity objects, int position, int button) throws InterruptedException {
        row(objects, position).findViewById(R.id.btn_photo).performClick();
        AppSession.idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppSession.idle();
    }

    @Test
    public void addADeviceOpensTheChooser() throws Exception {
        Activity objects = editObjects();
        objects.findViewById(R.id.btn_add_device).performClick();

        Activity chooser = session.next(objects);
        assertTrue(String.valueOf(chooser), chooser instanceof AddDeviceActivity);
    }
}
