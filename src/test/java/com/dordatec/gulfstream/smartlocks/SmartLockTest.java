/*
 * Walks the add-smart-lock flow through a signed-in session and the Backend rule. The flow goes
 * from the lock contract screen, to the lock provider's account screen, to the list of locks once
 * the contract is committed. Assertions read both the screens and the backend's JSON state to show
 * what each step sent. The state covers the pending requests, the agreements and the registered
 * lock panels. openContract and openAccount build on each other, so each test starts at the step
 * it checks.
 */
package com.dordatec.gulfstream.smartlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.smartlocks.AddDanalockListActivity;
import com.dordatec.gulfstream.screens.smartlocks.AddSmartLockActivity;
import com.dordatec.gulfstream.screens.smartlocks.DownloadDanalockActivity;
import com.dordatec.gulfstream.screens.smartlocks.AddSmartLockContractActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding smart locks: a new lock contract, the lock provider's account, the commit and the locks found. */
@RunWith(RobolectricTestRunner.class)
public class SmartLockTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own Backend rule.
     */
    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /** From the objects list in edit mode: add a device, pick the smart lock; returns the contract screen with its option loaded. */
    private Activity openContract() throws Exception {
        // addDevice starts from the objects list in edit mode and picks the smart lock entry. The
        // screen it reaches must be the contract screen.
        Activity contract = session.addDevice(R.string.smart_lock);
        assertTrue(String.valueOf(contract), contract instanceof AddSmartLockContractActivity);
        // Waits until the options request has reached the backend, then idles once more so its
        // answer is on screen before the test uses it.
        assertTrue(AppSession.until(() -> backend.get().calls.contains("GET references/door-lock-options")));
        AppSession.idle();
        return contract;
    }

    /** The new contract's screen filled in and sent; returns the lock account's screen. */
    private Activity openAccount() throws Exception {
        Activity contract = openContract();
        ((EditText) contract.findViewById(R.id.et_name)).setText("Casa al lago");
        // Only the name is filled and the number is left empty, so the next screen is reached
        // without a phone number.
        AppSession.tap(contract.findViewById(R.id.btn_next));
        Activity account = session.next(contract);
        assertTrue(String.valueOf(account), account instanceof AddSmartLockActivity);
        return account;
    }

    /**
     * Fills the app's login and the given password, then submits. The tests pass one password that
     * is refused and one that is accepted.
     */
    private static void logIn(Activity account, String password) throws InterruptedException {
        ((EditText) account.findViewById(R.id.et_login)).setText(AppSession.LOGIN);
        ((EditText) account.findViewById(R.id.et_password)).setText(password);
        AppSession.tap(account.findViewById(R.id.btn_next));
    }

    @Test
    public void newLockContractLeadsToTheProvidersAccount() throws Exception {
        Activity contract = openContract();
        // With the name empty, submitting sets an error on the name field and sends nothing, as
        // the empty request array shows.
        AppSession.tap(contract.findViewById(R.id.btn_next));
        assertNotNull(((TextInputLayout) contract.findViewById(R.id.il_name)).getError());
        assertEquals(0, backend.get().state().getAsJsonArray("doorLockRequests").size());

        ((EditText) contract.findViewById(R.id.et_name)).setText("Casa al lago");
        ((EditText) contract.findViewById(R.id.et_number)).setText("+79123456789");
        AppSession.tap(contract.findViewById(R.id.btn_next));
        Activity account = session.next(contract);

        assertTrue(String.valueOf(account), account instanceof AddSmartLockActivity);
        // The first request in the backend's state is the one this screen just sent.
        JsonObject request = backend.get().state().getAsJsonArray("doorLockRequests").get(0).getAsJsonObject();
        assertEquals("Casa al lago", request.get("objectName").getAsString());
        assertEquals(1, request.get("optionId").getAsInt());
        // The account screen receives the new request's id as its id extra, which defaults to -1
        // if missing, so the two must match.
        assertEquals(request.get("id").getAsInt(), account.getIntent().getIntExtra("id", -1));
    }

    @Test
    public void wrongAccountShowsTheServersErrorAndNoAccountLeadsToTheProvidersApp() throws Exception {
        Activity account = openAccount();
        // A refused login keeps the account screen open with the server's message and starts no
        // other screen.
        logIn(account, "Wrong123");
        assertTrue(AppSession.until(() -> AppSession.shows(account.getWindow().getDecorView(), "Danalock: wrong e-mail or password")));
        assertTrue(account instanceof AddSmartLockActivity && shadowOf(account).peekNextStartedActivity() == null);

        AppSession.tap(account.findViewById(R.id.btn_dont_have_danalock_account));
        Activity download = session.next(account);
        assertTrue(String.valueOf(download), download instanceof DownloadDanalockActivity);
        AppSession.tap(download.findViewById(R.id.btn_download));
        // getNextStartedActivity consumes the view intent the download button started and checks
        // that it targets the store's page.
        assertEquals("market://details?id=dk.polycontrol.ekey", String.valueOf(shadowOf(download).getNextStartedActivity().getData()));
    }

    @Test
    public void committedContractListsTheAccountsLocksAndOpensItsObject() throws Exception {
        Activity account = openAccount();
        // The accepted password commits the contract and moves on to the lock list.
        logIn(account, "Lock1234");
        Activity list = session.next(account);
        assertTrue(String.valueOf(list), list instanceof AddDanalockListActivity);
        RecyclerView locks = list.findViewById(R.id.rv_items);
        // Waits until the adapter holds one lock and the list has laid out one row, so
        // getChildAt(0) exists.
        assertTrue(AppSession.until(() -> locks.getAdapter().getItemCount() == 1 && locks.getChildCount() == 1));
        assertTrue(AppSession.shows(locks.getChildAt(0), "Porta ingresso"));

        JsonArray agreements = backend.get().state().getAsJsonArray("agreements");
        // The agreement the commit created is the last one in the array.
        JsonObject agreement = agreements.get(agreements.size() - 1).getAsJsonObject();
        assertEquals("Casa al lago", agreement.get("shortName").getAsString());
        // The panel of the agreement's first object must appear among the backend's lock panels.
        int panelId = agreement.getAsJsonArray("objects").get(0).getAsJsonObject().getAsJsonArray("Panels").get(0).getAsJsonObject().get("id").getAsInt();
        assertTrue(backend.get().state().getAsJsonArray("danalockPanels").contains(new JsonPrimitive(panelId)));
        // The commit leaves no pending lock request behind.
        assertEquals(0, backend.get().state().getAsJsonArray("doorLockRequests").size());

        AppSession.tap(list.findViewById(R.id.btn_next));
        session.next(list);
        // The main screen opens (under the guide of its first start) on the new object.
        assertTrue(session.launcher.started().stream().anyMatch(screen -> screen.get() instanceof MainActivity && !screen.get().isFinishing()));
        // Settings now selects the new agreement and its panel, so the app opens on them.
        assertEquals(agreement.get("id").getAsInt(), Settings.INSTANCE.getSelectedObjectId());
        assertEquals(panelId, Settings.INSTANCE.getSelectedPanelId());
    }
}
