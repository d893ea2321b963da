/*
 * Edits three contract fields from the contract info list reached through a notification, and
 * checks each edit both in the backend's stored agreement and in the list row's subtitle. Rows are
 * located with indexOf by section type or item title, so the test doesn't depend on row positions.
 * Editors started for a result run through MoreTab.answer, which acts on the started screen and
 * hands its result back to the main screen.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.info.BaseItem;
import com.dordatec.gulfstream.models.info.TypedSection;
import com.gallarix.adapters.RecyclerArrayAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Contract info: the owner's e-mail edited in TextEditActivity, the pet picked in
 * EnumPickerDialog and the mobile phone edited in MobileEditActivity are saved to the server and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractEditTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void editTheOwnersEmail() throws Exception {
        MoreTab more = new MoreTab().openAt(R.id.btn_contract_info);
        RecyclerView rows = more.current().getView().findViewById(R.id.rv_infos);
        RecyclerArrayAdapter<?> items = (RecyclerArrayAdapter<?>) rows.getAdapter();
        // Waits for the Owner section, then taps it before looking up the e-mail row under it.
        assertTrue(AppSession.until(() -> indexOf(items, "Owner") >= 0));
        AppSession.tap(MoreTab.row(rows, indexOf(items, "Owner")));
        String email = more.current().getString(R.string.email);
        AppSession.tap(MoreTab.row(rows, indexOf(items, email)));
        // Idles so the editor is filled before new text is typed; pressing back closes it and its
        // result goes back to the list.
        more.answer(screen -> {
            AppSession.idle();
            ((EditText) screen.findViewById(R.id.et_field)).setText("mario@casa.example");
            screen.onBackPressed();
        });
        // The owner is saved through its own endpoint, while the pet is saved through the
        // agreement's endpoint below.
        assertTrue(AppSession.until(() -> backend.get().calls.contains("PUT agreements/101/owner")));
        assertTrue(AppSession.until(() -> "mario@casa.example".equals(((BaseItem) items.getItems().get(indexOf(items, email))).getSubTitle())));
        assertEquals("mario@casa.example", backend.get().state().getAsJsonArray("agreements").get(0).getAsJsonObject()
                .getAsJsonObject("owner").get("email").getAsString());

        AppSession.tap(MoreTab.row(rows, indexOf(items, "Security")));
        String pet = more.current().getString(R.string.home_animal);
        AppSession.tap(MoreTab.row(rows, indexOf(items, pet)));
        assertTrue(AppSession.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_enum) != null));
        // Picks the second entry of the enum list in the dialog; the row's subtitle must then read
        // that entry's name.
        AppSession.tap(MoreTab.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_enum), 1));
        MoreTab.tapDialog(R.id.btn_ok);
        assertTrue(AppSession.until(() -> indexOf(items, pet) >= 0 && "Gatto".equals(((BaseItem) items.getItems().get(indexOf(items, pet))).getSubTitle())));
        assertTrue(backend.get().calls.contains("PUT agreements/101"));

        String mobile = more.current().getString(R.string.mobile_phone);
        AppSession.tap(MoreTab.row(rows, indexOf(items, mobile)));
        more.answer(screen -> {
            // The phone editor first loads the country codes, so typing waits until that call was
            // made.
            assertTrue(AppSession.until(() -> backend.get().calls.contains("GET misc/phones/codes")));
            AppSession.idle();
            ((EditText) screen.findViewById(R.id.et_phone)).setText("+79161234500");
            screen.onBackPressed();
        });
        com.google.gson.JsonObject owner = backend.get().findById("agreements", 101).getAsJsonObject("owner");
        // Waits until the stored number differs from the earlier one, then compares the row with
        // the stored value rather than the typed text, so any formatting the app applies to the
        // number is accepted.
        assertTrue(AppSession.until(() -> !"+79161234567".equals(owner.get("mobilePhone").getAsString())));
        assertEquals(owner.get("mobilePhone").getAsString(), ((BaseItem) items.getItems().get(indexOf(items, mobile))).getSubTitle());
    }

    /** The row's position: a section by its type's name, or an item by its title. */
    private static int indexOf(RecyclerArrayAdapter<?> items, String what) {
        // Returns -1 when nothing matches, so callers wait for a non-negative index before using
        // it.
        for (int i = 0; i < items.getItems().size(); i++) {
            Object item = items.getItems().get(i);
            // A section matches only by its type's name, ignoring case, and never by its title;
            // any other item matches by exact title.
            if (item instanceof TypedSection && ((TypedSection) item).getType().name().equalsIgnoreCase(what)
                    || item instanceof BaseItem && !(item instanceof TypedSection) && what.equals(((BaseItem) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
