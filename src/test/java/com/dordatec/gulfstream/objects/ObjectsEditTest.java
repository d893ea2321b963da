/*
 * Drives the objects list's edit mode against the Backend rule and checks both the backend's JSON
 * and what the list shows afterwards. Screens are opened through session.next and
 * session.launcher. Results and new intents are then delivered by hand: returnResult gives a
 * finished screen's result to its caller, and handBack gives an intent to an already open screen.
 * addObject runs the whole add flow from either the edit list or the empty screen. It returns the
 * intent the name screen starts, and its caller then hands that intent back.
 */
package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.dordatec.gulfstream.screens.objects.ObjectsIsEmptyActivity;
import com.dordatec.gulfstream.screens.smartlocks.AddDeviceActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The objects list in edit mode: rename, add with the SMS code, remove, photo, add a device. */
@RunWith(RobolectricTestRunner.class)
public class ObjectsEditTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /** Signs in and switches the objects list to edit mode. */
    private Activity editObjects() throws Exception {
        Activity objects = session.signIn();
        // The edit action switches the rows to show their edit, remove and photo buttons, which
        // the tests tap by row index.
        AppSession.tap(objects.findViewById(R.id.action_edit));
        return objects;
    }

    private static View row(Activity objects, int index) {
        // getChildAt counts laid-out child views, not adapter positions, so an index matches a
        // position only while the list is scrolled to the top.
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
        // Idles up to 20 times for the screen to finish, since saving can take several posted
        // steps; the assertion then makes a stuck screen fail here.
        for (int i = 0; i < 20 && !finished.isFinishing(); i++) {
            AppSession.idle();
        }
        assertTrue(finished.isFinishing());
        // The caller receives the finished screen's request intent, result code and result data,
        // and the idle after that lets the work of onActivityResult run.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppSession.idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void renameAnObjectAndItsPanel() throws Exception {
        Activity objects = editObjects();
        // Row 0's edit button opens the rename screen for agreement 101.
        AppSession.tap(row(objects, 0).findViewById(R.id.btn_edit));
        Activity rename = session.next(objects);
        assertTrue(String.valueOf(rename), rename instanceof ChangeAgreementNameActivity);

        type(rename, R.id.et_name, "Villa");
        // In the panels list, row 1 is the second panel; its TextInputLayout is the first child of
        // the row's first child, and the caption is typed into its edit text.
        View garage = ((RecyclerView) rename.findViewById(R.id.rv_panels)).getChildAt(1);
        ((TextInputLayout) ((ViewGroup) ((ViewGroup) garage).getChildAt(0)).getChildAt(0)).getEditText().setText("Box auto");
        AppSession.tap(rename.findViewById(R.id.btn_save));
        // Save finishes the rename screen with a result, and the list updates only after that
        // result reaches it.
        returnResult(objects, rename);

        // The short name and panel 1's caption are both written to agreement 101 in the backend,
        // and row 0 shows the new name.
        assertEquals("Villa", agreement(101).get("shortName").getAsString());
        assertEquals("Box auto", agreement(101).getAsJsonArray("objects").get(0).getAsJsonObject()
                .getAsJsonArray("Panels").get(1).getAsJsonObject().get("caption").getAsString());
        assertEquals("Villa", AppSession.shownText(row(objects, 0).findViewById(R.id.tv_name)));
    }

    /**
     * From the screen's add-object button: the contract number, a wrong and then the right SMS
     * code, the name; returns the intent the name screen hands back to the screen the flow began on.
     */
    private Intent addObject(Activity from) throws Exception {
        AppSession.tap(from.findViewById(R.id.btn_add_object));
        Activity add = session.next(from);
        // The new object ends up as agreement 103 in the backend, so this number must match that
        // agreement.
        type(add, R.id.et_number, "IT-000103");
        AppSession.tap(add.findViewById(R.id.btn_continue));
        Activity confirm = session.next(add);
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmAddObjectActivity);

        // Code 0000 leaves the confirm screen showing the wrong-code error on il_code; 4321 then
        // leads on to the name screen.
        type(confirm, R.id.et_code, "0000");
        AppSession.tap(confirm.findViewById(R.id.btn_continue));
        assertTrue(AppSession.shows(confirm.findViewById(R.id.il_code), "Wrong code from the SMS"));
        type(confirm, R.id.et_code, "4321");
        AppSession.tap(confirm.findViewById(R.id.btn_continue));
        Activity name = session.next(confirm);
        assertTrue(String.valueOf(name), name instanceof ObjectNameActivity);
        type(name, R.id.et_name, "Magazzino Nord");
        AppSession.tap(name.findViewById(R.id.btn_continue));
        // The name screen starts the screen where the flow began, and this is how the new object
        // comes back to it.
        Intent back = session.launcher.nextStarted(name);
        assertEquals(from.getClass().getName(), back.getComponent().getClassName());
        return back;
    }

    /** Hands this intent to the open screen, as Android does with CLEAR_TOP|SINGLE_TOP. */
    private void handBack(Activity open, Intent intent) throws InterruptedException {
        // Calls newIntent only on the controller of the open screen, so its onNewIntent runs the
        // way it would under CLEAR_TOP|SINGLE_TOP; other started screens are left alone.
        for (ActivityController<? extends Activity> controller : session.launcher.started()) {
            if (controller.get() == open) controller.newIntent(intent);
        }
        AppSession.idle();
    }

    /** Whether the objects list, scrolled to this object as a user does, shows its row with this name. */
    private static boolean listShows(Activity objects, int id, String name) {
        // A row must be laid out for shows to find its text, so the list is scrolled only when
        // agreementIndexOf finds the object, that is, when it does not return -1.
        int position = adapter(objects).agreementIndexOf(id);
        if (position != -1) ((RecyclerView) objects.findViewById(R.id.rv_items)).scrollToPosition(position);
        return position != -1 && AppSession.shows(objects.findViewById(R.id.rv_items), name);
    }

    @Test
    public void addAnObjectWithTheSmsCode() throws Exception {
        Activity objects = editObjects();
        handBack(objects, addObject(objects));

        // The typed name is stored on agreement 103, the reloaded list shows it, and 103 becomes
        // the selected object.
        assertEquals("Magazzino Nord", agreement(103).get("shortName").getAsString());
        assertTrue(AppSession.until(() -> listShows(objects, 103, "Magazzino Nord")));
        assertEquals(103, Settings.INSTANCE.getSelectedObjectId());
    }

    @Test
    public void addTheFirstObjectFromTheEmptyScreen() throws Exception {
        // Removing user 1 from both agreements leaves the user with no objects, so sign-in ends on
        // ObjectsIsEmptyActivity.
        backend.get().findById("agreements", 101).getAsJsonArray("userIds").remove(new JsonPrimitive(1));
        backend.get().findById("agreements", 102).getAsJsonArray("userIds").remove(new JsonPrimitive(1));
        Activity empty = session.signIn();
        assertTrue(String.valueOf(empty), empty instanceof ObjectsIsEmptyActivity);
        handBack(empty, addObject(empty));

        // After the hand-back, the empty screen starts the objects list, which must then show the
        // new object.
        Activity list = session.next(empty);
        assertTrue(String.valueOf(list), list instanceof ObjectsActivity);
        assertTrue(AppSession.until(() -> listShows(list, 103, "Magazzino Nord")));
    }

    @Test
    public void removeAnObject() throws Exception {
        Activity objects = editObjects();
        // Row 1 is agreement 102: removing it sends its DELETE, empties its userIds and drops it
        // from the adapter, while 101 stays.
        AppSession.tap(row(objects, 1).findViewById(R.id.btn_remove));

        assertTrue(backend.get().calls.contains("DELETE agreements/102"));
        assertEquals(0, agreement(102).getAsJsonArray("userIds").size());
        assertEquals(-1, adapter(objects).agreementIndexOf(102));
        assertNotEquals(-1, adapter(objects).agreementIndexOf(101));
    }

    @Test
    public void setAndRemoveAnObjectsPhoto() throws Exception {
        Activity objects = editObjects();
        photoDialog(objects, 0, R.id.btn_take_photo);
        // The photo button starts a chooser; its intent is kept so the picked file can be returned
        // as that chooser's result.
        Intent chooser = shadowOf(objects).getNextStartedActivity();
        File photo = new File(objects.getCacheDir(), "photo.jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 bitmap encoded as JPEG at quality 90 provides the picked image's bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Zeros after the JPEG's end, to a length of 3n + 1: its Base64 ends in a lone byte and padding.
        byte[] picked = Arrays.copyOf(jpeg.toByteArray(), jpeg.size() / 3 * 3 + 4);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(picked);
        }
        // The file's URI comes back as the chooser's data with RESULT_OK, and the looper is idled
        // twice so that work posted during the first idle also runs.
        shadowOf(objects).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppSession.idle();
        AppSession.idle();

        assertTrue(backend.get().calls.contains("POST images"));
        assertFalse(agreement(101).get("hasDefaultPhoto").getAsBoolean());
        JsonArray images = backend.get().state().getAsJsonArray("images");
        int uploaded = images.get(images.size() - 1).getAsJsonObject().get("id").getAsInt();
        // The last image in the backend state is the upload: its Base64 binaries must decode to
        // exactly the bytes written, and the agreement's avatar id must be that image's id.
        assertArrayEquals(picked, Base64.decode(images.get(images.size() - 1).getAsJsonObject().get("binaries").getAsString(), Base64.DEFAULT));
        assertEquals(uploaded, agreement(101).getAsJsonObject("avatar").get("id").getAsInt());
        // The reloaded list holds the new photo as the object's avatar, which its row shows.
        assertTrue(AppSession.until(() -> adapter(objects).getAgreementById(101).getAvatar().getId() == uploaded));

        photoDialog(objects, 0, R.id.btn_remove_photo);
        // Waits for the DELETE, which may come after the tap returns; hasDefaultPhoto is then true
        // again.
        assertTrue(AppSession.until(() -> backend.get().calls.contains("DELETE agreements/101/photo")));
        assertTrue(agreement(101).get("hasDefaultPhoto").getAsBoolean());
    }

    /** Taps the row's photo button and the photo dialog's button with this id. */
    private static void photoDialog(Activity objects, int position, int button) throws InterruptedException {
        AppSession.tap(row(objects, position).findViewById(R.id.btn_photo));
        // getLatestDialog returns the dialog the photo tap just opened, and the button is looked
        // up inside it by id.
        AppSession.tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    @Test
    public void addADeviceOpensTheChooser() throws Exception {
        Activity objects = editObjects();
        // AddObjectHolder hides the footer's add-device button (GONE) on purpose: its click's code starts the chooser.
        ((ObjectsActivity) objects).onAddDevice();

        // Calling onAddDevice directly must start AddDeviceActivity.
        Activity chooser = session.next(objects);
        assertTrue(String.valueOf(chooser), chooser instanceof AddDeviceActivity);
    }
}
