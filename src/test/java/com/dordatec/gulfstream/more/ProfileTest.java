/*
 * Drives the profile page under More against the Backend rule's server and checks both the screens
 * and the stored user. Each test opens the More tab, taps through to a fragment, and acts on it
 * with AppSession taps and idles. It then reads the result back from backend.get().state() and its
 * recorded calls list. The steps of renameUploadAvatarAndLogOut must run in this order: the upload
 * has to store photoOriginal before the edit can crop it again, and log out leaves for the login
 * screen, so it comes last. passwordChecks uses one ChangePassFragment for three attempts, so each
 * attempt starts from what the previous one left.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ChangePassFragment;
import com.dordatec.gulfstream.fragments.ProfileFragment;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** More › Profile: rename, avatar upload and edit from its original, password change with its checks, log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * JUnit makes a new test instance, and so a new Backend, for each test method.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Reads the first stored user from the live backend state on every call, so each assertion
     * sees the values after the app's latest requests.
     */
    private JsonObject user() {
        return backend.get().state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void renameUploadAvatarAndLogOut() throws Exception {
        MoreTab more = new MoreTab().open();
        Fragment profile = more.tap(R.id.btn_profile);
        assertTrue(profile instanceof ProfileFragment);
        assertEquals("Mario Rossi", MoreTab.text(profile, R.id.tv_name));

        AppSession.tap(profile.getView().findViewById(R.id.btn_change_name));
        // The name editor is another screen that more.answer hands to this lambda. It types a name
        // with a trailing space and leaves with Back, and no save button is tapped.
        more.answer(screen -> {
            AppSession.idle();
            ((EditText) screen.findViewById(R.id.et_name)).setText("Mario R. ");
            screen.onBackPressed();
        });
        // The trailing space is gone both on the server and on the page: "Mario R. " is stored and
        // shown as "Mario R.".
        assertEquals("Mario R.", user().get("userName").getAsString());
        assertEquals("Mario R.", MoreTab.text(profile, R.id.tv_name));

        // The storage read permission is granted before the avatar dialog is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppSession.tap(profile.getView().findViewById(R.id.btn_avatar));
        MoreTab.tapDialog(R.id.btn_select_photo);
        // The photo option starts a chooser for a result; the test answers it with a file URI of
        // the JPEG that picture() writes.
        Intent picker = shadowOf(more.main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(more.main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        AppSession.idle();
        // The picked image is stored as photoOriginal before any crop. The crop screen that
        // follows is closed by more.answer with nothing changed, and only then is photo set and
        // its image fetched by id.
        assertTrue(user().has("photoOriginal"));
        more.answer(crop -> { });
        assertNotNull(user().get("photo"));
        assertTrue(backend.get().calls.contains("GET images/" + user().getAsJsonObject("photo").get("id").getAsInt()));

        // Editing the photo crops its original again, as the server keeps it.
        AppSession.tap(profile.getView().findViewById(R.id.btn_avatar));
        MoreTab.tapDialog(R.id.btn_edit_photo);
        more.answer(crop -> { });
        // A second POST users/photo shows the edit was uploaded again. It is waited for with
        // AppSession.until because the upload ends after the crop screen closes.
        assertTrue(AppSession.until(() -> backend.get().calls.stream().filter("POST users/photo"::equals).count() == 2));
        assertTrue(backend.get().calls.contains("GET users/photo/original"));

        // Log out asks for confirmation, and button1 is the dialog's positive button. The login
        // screen is read from the application's started activities, not from the main activity's.
        AppSession.tap(profile.getView().findViewById(R.id.btn_logout));
        MoreTab.tapDialog(android.R.id.button1);
        assertTrue(backend.get().calls.contains("POST users/logout"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Old password checked by the server (its message shown), new ones checked by the app first. */
    @Test
    public void passwordChecks() throws Exception {
        MoreTab more = new MoreTab().open();
        more.tap(R.id.btn_profile);
        Fragment change = more.tap(R.id.btn_change_pass);
        assertTrue(change instanceof ChangePassFragment);

        // The new passwords differ, so the app stops the change itself: the confirm field shows an
        // error and no change request is sent.
        type(change, "Secret123", "NewSecret1", "NewSecret2");
        assertNotNull(((TextInputLayout) change.getView().findViewById(R.id.il_confirm_pass)).getError());
        assertTrue(!backend.get().calls.contains("POST users/changePassword"));

        // The new passwords match but the old one is wrong, so the request reaches the server. Its
        // message shows in a snackbar and the stored password stays Secret123.
        type(change, "Wrong123", "NewSecret1", "NewSecret1");
        assertEquals("Wrong old password", MoreTab.snackbar(more.main));
        assertEquals("Secret123", user().get("password").getAsString());

        // With the right old password the stored password is replaced and the app returns to the
        // profile page.
        type(change, "Secret123", "NewSecret1", "NewSecret1");
        assertEquals("NewSecret1", user().get("password").getAsString());
        assertTrue(more.current() instanceof ProfileFragment);
    }

    /**
     * Overwrites all three fields and taps the button, so each attempt on the same fragment is
     * independent of what the previous one typed.
     */
    private static void type(Fragment change, String old, String password, String confirm) throws InterruptedException {
        ((EditText) change.getView().findViewById(R.id.et_old_pass)).setText(old);
        ((EditText) change.getView().findViewById(R.id.et_new_pass)).setText(password);
        ((EditText) change.getView().findViewById(R.id.et_confirm_pass)).setText(confirm);
        AppSession.tap(change.getView().findViewById(R.id.btn_change_pass));
    }

    /**
     * Writes a 600 by 400 JPEG into the app's cache directory as the picker result. The name is
     * fixed, so a second call overwrites the same file.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
