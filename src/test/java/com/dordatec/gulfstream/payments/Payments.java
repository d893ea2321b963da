/*
 * Gives the payment tests their shared steps. It opens the Pay tab and waits for the summary, taps
 * its header or its views, follows the screen an activity starts, and completes a bank page by
 * posting the card to the URL its WebView loaded. It also hands a finished screen's result back to
 * its caller, confirms dialogs, polls conditions, and reads the backend's finance state and
 * on-screen text. Every step that starts work ends with AppSession.idle, so background answers
 * arrive before the caller reads anything.
 */
package com.dordatec.gulfstream.payments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Reaches the Pay tab's summary and reads what it shows. */
public final class Payments {

    /**
     * A holder of static helpers, never instantiated.
     */
    private Payments() {
    }

    /** Taps the Pay tab on the main screen, lets the summary load and returns its view, laid out. */
    static View open(Activity main) throws InterruptedException {
        AppSession.selectTab(main, R.id.action_payment);
        // The wait ends once the tab's view exists and its rv_items has a laid-out child. A view
        // that is still null, before the fragment creates it, counts as not loaded.
        AppSession.until(() -> {
            View tab = AppSession.tabFragment(main).getView();
            RecyclerView summary = tab == null ? null : tab.findViewById(R.id.rv_items);
            return summary != null && summary.getChildCount() > 0;
        });
        return shown(main);
    }

    /** Lets background calls answer (and the main screen lay itself out) and returns the tab's current screen. */
    static View shown(Activity main) throws InterruptedException {
        AppSession.idle();
        return AppSession.tabFragment(main).getView();
    }

    /** Taps this button of the summary's header (history, monthly fee, auto-payment, pay) and returns what the tab shows then. */
    static View tap(Activity main, View summary, int button) throws InterruptedException {
        // The header is child 0 of rv_items, and the button is looked up inside it.
        AppSession.tap(((RecyclerView) summary.findViewById(R.id.rv_items)).getChildAt(0).findViewById(button));
        return shown(main);
    }

    /** Taps this view of the summary itself (such as the amount to pay) and returns what the tab shows then. */
    static View tapSummary(Activity main, View summary, int id) throws InterruptedException {
        AppSession.tap(summary.findViewById(id));
        return shown(main);
    }

    /** The next screen the app starts from this one, with the intent that started it. */
    public static Started started(AppSession session, Activity from) throws Exception {
        // The launcher gives the intent the screen started, and follow then creates the activity
        // it names.
        Intent intent = session.launcher.nextStarted(from);
        return new Started(intent, session.launcher.follow(intent));
    }

    /** The user enters the card on the bank's page the screen shows; the page then goes on to where the bank sends it. */
    public static void payOnBankPage(Activity screen) throws Exception {
        WebView page = screen.findViewById(R.id.web_view);
        // Posts the card number as a form to the URL the page last loaded, as a user submitting
        // the bank's form would.
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        form.getOutputStream().write("card=4111111111111111".getBytes(StandardCharsets.UTF_8));
        try (InputStream answer = form.getInputStream()) {
            // The answer's data.next is where the bank sends the page next.
            String next = JsonParser.parseString(new String(answer.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("next").getAsString();
            // Calling the app's WebViewClient with that URL lets the app react as if the page had
            // finished loading there.
            shadowOf(page).getWebViewClient().onPageFinished(page, next);
        }
        AppSession.idle();
    }

    /**
     * Keeps the starting intent with the started screen so the result can later be delivered
     * against the same request.
     */
    public static final class Started {
        final Intent intent;
        public final Activity screen;

        Started(Intent intent, Activity screen) {
            this.intent = intent;
            this.screen = screen;
        }

        /** Hands the result this finished screen set back to the screen that started it, as Android does. */
        public void returnTo(Activity caller) throws InterruptedException {
            // The result code and data are read from the finished screen and delivered to the
            // caller for that intent, then its handling is let run.
            shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            AppSession.idle();
        }
    }

    /** Taps the positive button of the dialog the screen shows, and lets what it starts answer. */
    public static void confirm(Activity screen) throws InterruptedException {
        // Idling first lets the dialog appear, and the latest dialog must be an androidx
        // AlertDialog or the cast fails.
        AppSession.idle();
        AppSession.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shown(screen);
    }

    /** Lets background calls answer until this holds (at most ten seconds; what is not loaded yet does not hold). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 25 times, idling between tries, and returns quietly if the condition never
        // holds, so callers must assert afterwards.
        for (int i = 0; i < 25 && !holds(condition); i++) {
            AppSession.idle();
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException notLoaded) {
            return false;
        }
    }

    /** The finance state the stand-in keeps for this object. */
    static JsonObject finance(Backend backend, int objectId) {
        // Finance entries are keyed by the object id written as a string; an object without an
        // entry gives null.
        return backend.get().state().getAsJsonObject("finance").getAsJsonObject(String.valueOf(objectId));
    }

    /** The text of this text view on the screen, which its user reads there. */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Reads the text the same way from any root view, so tab views and screens share one path.
     */
    static String text(View root, int id) {
        return AppSession.shownText(root.findViewById(id));
    }
}
