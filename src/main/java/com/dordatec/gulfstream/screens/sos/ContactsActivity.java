/*
 * Keeps the contact list in a ContactsAdapter, seeded from saved state after recreation or else
 * from the intent, and saves it under "items". Contacts change by two routes: ContactActivity
 * results under request 12, and phone-book picks under 13, which ContactLoaderCallback reads and
 * ContactCreator turns into a contact. Both end in onContactChanged, which updates the adapter and
 * then the add footer.
 */
package com.dordatec.gulfstream.screens.sos;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ContactsAdapter;
import com.dordatec.gulfstream.models.ContactCreator;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.utils.collbacks.ContactLoaderCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Full list of emergency contacts, opened from the SOS screen. The header shows the SMS the
 * contacts get (with the user's location when known); the footer adds a contact while fewer than
 * MAX_CONTACTS_COUNT exist. The list as left here goes back under "contacts".
 */
public class ContactsActivity extends ProtectedActivity {

    private ContactsAdapter adapter;

    private ContactCreator contactCreator;

    /**
     * Gets the picked entry's name and photo; contactCreator exists by then, being built in
     * onCreate before any result arrives.
     */
    private final ContactLoaderCallback contactLoaderCallback = new ContactLoaderCallback(this) {
        @Override
        protected void onContactLoaded(String firstName, String lastName, Uri photoUri) {
            contactCreator.create(firstName, lastName, photoUri);
        }
    };

    public ContactsActivity() {
        super(R.layout.activity_contacts);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.screens_emergency_contacts);

        // Saved state wins over the intent, so changes made before recreation survive; the cast is
        // unchecked, hence the suppression.
        ArrayList<EmergencyContact> items = (ArrayList<EmergencyContact>) (savedInstanceState != null
                ? savedInstanceState.getSerializable("items")
                : getIntent().getSerializableExtra("items"));
        // A missing list starts empty instead of failing.
        adapter = new ContactsAdapter(this, items != null ? items : new ArrayList<>());
        adapter.setHeader(buildHeader());
        // Run after the items are in, so the footer fits the starting count.
        checkContactsCount();

        RecyclerView rvContacts = findViewById(R.id.rv_contacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(adapter);

        // Its completion goes through onContactChanged, like an edited contact.
        contactCreator = new ContactCreator(this, savedInstanceState) {
            @Override
            protected void onCreateCompleted(EmergencyContact contact) {
                onContactChanged(contact);
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        contactCreator.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList so a Serializable list is stored whatever list getItems
        // returns.
        outState.putSerializable("items", new ArrayList<>(adapter.getItems()));
        contactCreator.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 3: user name changed from the header, 12: contact edited, 13: contact picked from the
            // phone book.
            case 3:
                // Rebuilt whatever the resultCode, from the location given at launch.
                adapter.setHeader(buildHeader());
                break;
            case 12:
                // A cancelled or empty result leaves the list unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    EmergencyContact contact = (EmergencyContact) data.getSerializableExtra("contact");
                    if (contact != null) {
                        onContactChanged(contact);
                    }
                }
                break;
            case 13:
                if (resultCode == RESULT_OK && data != null) {
                    // The picked entry's URI goes to ContactLoaderCallback, which reports back
                    // through onContactLoaded.
                    ContactLoaderCallback.load(this, data.getData(), contactLoaderCallback);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller receives the list.
        setResult(RESULT_OK, new Intent().putExtra("contacts", new ArrayList<>(adapter.getItems())));
        super.onBackPressed();
    }

    private void onContactChanged(EmergencyContact contact) {
        // The footer is rechecked because adding or removing changes the count.
        adapter.processEditResult(contact);
        checkContactsCount();
    }

    private void checkContactsCount() {
        // A non-null footer shows the add row: with N as MAX_CONTACTS_COUNT, N - 1 contacts show
        // it and N hide it.
        adapter.setFooter(adapter.getItems().size() < EmergencyContact.MAX_CONTACTS_COUNT ? new Object() : null);
    }

    private String buildHeader() {
        Location location = getIntent().getParcelableExtra("location");
        return location != null
                ? getString(R.string.screens_sms_location, location.getLatitude(), location.getLongitude())
                : getString(R.string.screens_sms_no_location);
    }

    public static void show(Activity activity, List<EmergencyContact> items, Location location, int requestCode) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        // Copied into an ArrayList since putExtra needs a Serializable; a null location gives the
        // no-location header.
        intent.putExtra("items", new ArrayList<>(items));
        intent.putExtra("location", location);
        UiHelper.showActivity(activity, intent, requestCode);
    }
}
