/*
 * Makes one pass through the emergency contacts from the SOS screen. It edits an existing contact,
 * creates one through the add dialog, and removes one, checking the backend's emergencyContacts
 * records after each step. The session, backend and helpers come from SosScreen, which this test
 * extends. After each change the test is back on the contacts list, where the row with the new
 * name is looked up again.
 */
package com.dordatec.gulfstream.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.sos.SosActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The emergency contacts, from the SOS screen: edited, added and removed. */
public class EmergencyContactsTest extends SosScreen {

    @Test
    public void emergencyContactsAreAddedEditedAndRemoved() throws Exception {
        // The hint is built from this location, so it must start with the latitude's whole part,
        // 41, as asserted below.
        SosActivity sos = openSos(41.9028, 12.4964);
        AppSession.tap(sos.findViewById(R.id.btn_contacts));
        Activity contacts = session.next(sos);
        RecyclerView list = contacts.findViewById(R.id.rv_contacts);
        AppSession.idle();
        assertTrue(AppSession.shownText(list.findViewById(R.id.tv_hint)).startsWith("SMS to your contacts: Mario Rossi needs help at 41"));

        AppSession.tap(row(list, R.id.tv_name, "Lucia Rossi").findViewById(R.id.btn_contact));
        Activity contact = session.next(contacts);
        ((EditText) contact.findViewById(R.id.et_name)).setText("Lucia Bianchi");
        finishContact(contacts, contact, R.id.btn_save);
        // The edit keeps the record's id, 801, and only its name changes.
        assertEquals("Lucia Bianchi", backend.get().findById("emergencyContacts", 801).get("name").getAsString());
        // Looked up again to show that the list now holds the edited name.
        row(list, R.id.tv_name, "Lucia Bianchi");

        AppSession.tap(row(list, R.id.btn_add_contact, null).findViewById(R.id.btn_add_contact));
        // The add button opens a dialog fragment, taken as the first fragment of the contacts
        // screen.
        Dialog dialog = ((DialogFragment) ((FragmentActivity) contacts).getSupportFragmentManager().getFragments().get(0)).getDialog();
        AppSession.tap(dialog.findViewById(R.id.rb_create));
        AppSession.tap(dialog.findViewById(R.id.btn_ok));
        Activity added = session.next(contacts);
        ((EditText) added.findViewById(R.id.et_name)).setText("Paolo Verdi");
        ((EditText) added.findViewById(R.id.et_phone)).setText("+39 347 7654321");
        finishContact(contacts, added, R.id.btn_save);
        // The created contact is stored under id 802, next to the edited 801.
        assertEquals("Paolo Verdi", backend.get().findById("emergencyContacts", 802).get("name").getAsString());
        row(list, R.id.tv_name, "Paolo Verdi");

        AppSession.tap(row(list, R.id.tv_name, "Lucia Bianchi").findViewById(R.id.btn_contact));
        Activity removed = session.next(contacts);
        finishContact(contacts, removed, R.id.btn_remove);
        // Removing the edited contact deletes its record, so id 801 is no longer found.
        assertEquals(null, backend.get().findById("emergencyContacts", 801));
    }
}
