/*
 * Exercises a report's chat screen against the backend: creating a report by choosing a theme,
 * showing replies, sending one with an attachment, resending one that failed, and downloading or
 * viewing attachments. Before each test the user signs in, goes to More › Reports and waits for
 * the list to fill. After each send or resend the tests call QueuedWork.runReplyQueue, the shadow
 * installed through @Config, before checking the backend. The checks read both the presenter's
 * model and the backend's ticket 501 with its replies and attachments.
 */
package com.dordatec.gulfstream.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.ui.adapters.BaseHolder;
import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.reports.Reply;
import com.dordatec.gulfstream.screens.ChatReportActivity;
import com.dordatec.gulfstream.screens.reports.ImageViewerActivity;
import com.dordatec.gulfstream.services.SendMessageService;
import com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel;
import com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel;
import com.dordatec.gulfstream.viewmodels.ChatThemeViewModel;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The chat of a report: a new report by theme, replies with a document, and the reply queue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ChatReportTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * JUnit makes a new instance for each test, so each test gets its own session and openReports
     * sets main afresh.
     */
    private final AppSession session = new AppSession();
    private Activity main;

    @Before
    public void openReports() throws Exception {
        // WORK is static and outlives a test; clearing it first keeps an earlier test's queued
        // work from running in this one.
        QueuedWork.WORK.clear();
        // Storage and camera permissions are granted before sign-in, so the app's permission
        // checks pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_more);
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_reports));
        // Waits until the reports list shows at least one title.
        ReportsTest.until(() -> !ReportsTest.titles(AppSession.tabFragment(main)).isEmpty());
    }

    /** Opens the chat of the list's first report. */
    private ChatReportActivity openFirstReport() throws Exception {
        RecyclerView list = AppSession.tabFragment(main).getView().findViewById(R.id.rv_items);
        // Rows whose item is not a report view model are skipped.
        View row = row(list, item -> item instanceof com.dordatec.gulfstream.viewmodels.ReportViewModel);
        AppSession.tap(row.findViewById(R.id.btn_report));
        // session.next returns the activity the main screen started, the report's chat.
        ChatReportActivity chat = (ChatReportActivity) session.next(main);
        // Waits until the presenter has loaded the report's replies.
        ReportsTest.until(() -> !chat.presenter.getModel().isEmpty());
        assertTrue("the toolbar reads the report's title", AppSession.shows(chat.findViewById(R.id.toolbar), "Sensore del garage"));
        return chat;
    }

    /** The list's row on screen whose item matches. */
    static View row(RecyclerView list, Predicate<Object> match) throws InterruptedException {
        // Only rows currently laid out are searched, so the list is idled first; each holder must
        // be a BaseHolder for the cast to hold.
        AppSession.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = ((BaseHolder) list.getChildViewHolder(list.getChildAt(i))).getItem();
            if (match.test(item)) {
                return list.getChildAt(i);
            }
        }
        // No laid-out row matched.
        throw new AssertionError("No such row");
    }

    static List<String> texts(List<Reply> replies) {
        List<String> result = new ArrayList<>();
        for (Reply reply : replies) {
            result.add(reply.getText());
        }
        return result;
    }

    private static JsonObject ticket(Backend backend, int id) {
        return backend.get().findById("tickets", id);
    }

    /**
     * Sets the text, taps send, then runs the queued reply work and idles so the result reaches
     * the chat.
     */
    private static void send(ChatReportActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        AppSession.tap(chat.findViewById(R.id.btn_send));
        QueuedWork.runReplyQueue();
        AppSession.idle();
    }

    /** Attaches this file to the reply being written: the attachment button, the dialog's "document", the picker's answer. */
    private static void attach(ChatReportActivity chat, File file) throws Exception {
        AppSession.tap(chat.findViewById(R.id.btn_attachment));
        // The attachment dialog is taken as the first fragment of the chat's fragment manager.
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().getFragments().get(0)).getDialog();
        AppSession.tap(dialog.findViewById(R.id.btn_document));
        // The document picker is not run: its intent is answered at once with a file URI.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppSession.idle();
    }

    @Test
    public void newReportByTheme() throws Exception {
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.action_add));
        ChatReportActivity chat = (ChatReportActivity) session.next(main);
        ReportsTest.until(() -> chat.presenter.getViewModels().stream().anyMatch(v -> v instanceof ChatThemeViewModel));
        // Before a theme is chosen the send button is disabled.
        assertFalse("an empty text can't be sent", chat.findViewById(R.id.btn_send).isEnabled());

        RecyclerView list = chat.findViewById(R.id.rv_items);
        AppSession.tap(row(list, item -> item instanceof ChatThemeViewModel && ((ChatThemeViewModel) item).getTheme().getName().equals("Guasto del sensore"))
                .findViewById(R.id.tv_theme));
        // Choosing a theme creates the report: its title and first message become the theme's
        // name, and the backend's ticket takes the same title.
        ReportsTest.until(() -> texts(chat.presenter.getModel()).equals(List.of("Guasto del sensore")));

        assertEquals("Guasto del sensore", chat.presenter.getReport().getTitle());
        assertEquals(List.of("Guasto del sensore"), texts(chat.presenter.getModel()));
        assertTrue(AppSession.shows(list, "Guasto del sensore"));
        assertEquals("Guasto del sensore", ticket(backend, chat.presenter.getReport().getId()).get("title").getAsString());
    }

    /** The user's word after the support's only reply is met by the support's apologies, as the report opens. */
    @Test
    public void unansweredReplyIsMetWithApologies() throws Exception {
        // Appends a reply from the client, id 703, to ticket 501 before the chat opens, so the
        // user's words come after the support's only answer.
        JsonObject reply = new JsonObject();
        reply.addProperty("id", 703);
        reply.addProperty("date", 1765007200);
        reply.addProperty("isClientReply", true);
        reply.addProperty("text", "Il tecnico non è venuto");
        reply.add("attachments", new com.google.gson.JsonArray());
        ticket(backend, 501).getAsJsonArray("replies").add(reply);
        ChatReportActivity chat = openFirstReport();
        RecyclerView list = chat.findViewById(R.id.rv_items);
        // Waits for the apology string, then checks both support messages are shown.
        ReportsTest.until(() -> AppSession.shows(list, chat.getString(R.string.we_have_a_lot_of_problems_sorry)));
        assertTrue(AppSession.shows(list, chat.getString(R.string.we_are_working_on_your_problem)));
        assertTrue(AppSession.shows(list, chat.getString(R.string.we_have_a_lot_of_problems_sorry)));
    }

    @Test
    public void chatShowsRepliesAndSendsOneWithADocument() throws Exception {
        ChatReportActivity chat = openFirstReport();
        // Ticket 501 starts with two replies, so the one sent below lands at index 2.
        assertEquals(List.of("Il sensore del garage non risponde", "Un tecnico verrà domani, ecco il verbale"),
                texts(chat.presenter.getModel()));
        assertTrue(AppSession.shows(chat.findViewById(R.id.rv_items), "Un tecnico verrà domani, ecco il verbale"));

        File document = new File(chat.getCacheDir(), "ricevuta.pdf");
        // A small file starting with a PDF header; only its name is checked in the backend.
        Files.write(document.toPath(), "%PDF-1.4 ricevuta".getBytes());
        attach(chat, document);
        send(chat, "Ecco la ricevuta");

        JsonObject sent = ticket(backend, 501).getAsJsonArray("replies").get(2).getAsJsonObject();
        assertEquals("Ecco la ricevuta", sent.get("text").getAsString());
        // The attachment's id links the stored reply to the file record named ricevuta.pdf.
        int attachment = sent.getAsJsonArray("attachments").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals("ricevuta.pdf", backend.get().findById("ticketAttachments", attachment).get("fileName").getAsString());
        ReportsTest.until(() -> chat.presenter.getModel().size() == 3);
        // The chat's third item must carry the id the server gave the reply.
        assertEquals(sent.get("id").getAsInt(), chat.presenter.getModel().get(2).getId());
    }

    @Test
    public void replySentWhileTheServerIsDownStaysQueuedAndIsResent() throws Exception {
        ChatReportActivity chat = openFirstReport();
        // Writes a 64×48 PNG to attach as the photo.
        File photo = new File(chat.getCacheDir(), "foto.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        attach(chat, photo);
        // Failing is switched on only after the attachment is added, so just the send fails.
        backend.get().setFailing(true);
        send(chat, "Nessuno risponde?");

        // The failed reply stays in the chat at index 2, marked as an error.
        Reply failed = chat.presenter.getModel().get(2);
        assertTrue(failed.isError());
        assertTrue(AppSession.shows(chat.findViewById(R.id.rv_items), "Nessuno risponde?"));
        // One file for the failed reply is kept under the folder named after ticket 501, and
        // SendMessageService lists that reply back with its photo.
        File[] queued = new File(chat.getFilesDir(), "501").listFiles();
        assertEquals(1, queued.length);
        assertEquals(List.of("Nessuno risponde?"), texts(SendMessageService.Companion.getReplies(501)));
        assertEquals("the failed reply keeps its photo", 1, SendMessageService.Companion.getReplies(501).get(0).getAttachments().size());

        backend.get().setFailing(false);
        RecyclerView list = chat.findViewById(R.id.rv_items);
        // Tapping the failed reply's content opens a dialog of actions for it.
        AppSession.tap(row(list, item -> item instanceof com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel
                && ((com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel) item).getModel().isError())
                .findViewById(R.id.cl_content));
        RecyclerView actions = ((androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().getFragments().get(0))
                .getDialog().findViewById(R.id.rv_items);
        // Taps each action row showing the resend string, then runs the queue again.
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (AppSession.shows(actions.getChildAt(i), chat.getString(R.string.resend))) {
                AppSession.tap(actions.getChildAt(i));
            }
        }
        QueuedWork.runReplyQueue();
        AppSession.idle();

        JsonObject resent = ticket(backend, 501).getAsJsonArray("replies").get(2).getAsJsonObject();
        assertEquals("Nessuno risponde?", resent.get("text").getAsString());
        int attachment = resent.getAsJsonArray("attachments").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals("foto.png", backend.get().findById("ticketAttachments", attachment).get("fileName").getAsString());
        // After the resend the ticket's folder is empty and the service holds no replies for it.
        assertEquals(0, new File(chat.getFilesDir(), "501").listFiles().length);
        assertTrue(SendMessageService.Companion.getReplies(501).isEmpty());
    }

    @Test
    public void twoRepliesQueuedTogetherAreBothSentAndNoneStaysPending() throws Exception {
        ChatReportActivity chat = openFirstReport();
        // Both replies are sent before the queue runs, so two wait in it together.
        for (String text : List.of("Prima domanda", "Seconda domanda")) {
            ((EditText) chat.findViewById(R.id.et_message)).setText(text);
            AppSession.tap(chat.findViewById(R.id.btn_send));
            AppSession.idle();
        }
        QueuedWork.runReplyQueue();
        AppSession.idle();

        // The ticket grows from its two replies to four.
        assertEquals(4, ticket(backend, 501).getAsJsonArray("replies").size());
        assertTrue("no reply stays queued on disk", SendMessageService.Companion.getReplies(501).isEmpty());
        // Waits until no reply in the chat is in progress, then asserts it.
        ReportsTest.until(() -> chat.presenter.getModel().stream().noneMatch(Reply::isInProgress));
        assertFalse("no reply stays pending in the chat", chat.presenter.getModel().stream().anyMatch(Reply::isInProgress));
    }

    @Test
    public void attachmentsAreDownloadedAndImagesViewed() throws Exception {
        ChatReportActivity chat = openFirstReport();
        RecyclerView list = chat.findViewById(R.id.rv_items);
        AppSession.idle();

        // The support's reply carries the PDF attachment; the user's reply below carries the
        // image.
        RecyclerView files = row(list, item -> item instanceof ChatMessageToUserViewModel).findViewById(R.id.rv_attachments);
        AppSession.until(() -> files.getAdapter().getItemCount() > 0);
        // 17 bytes is less than one kilobyte, so the size reads 0 KB.
        assertTrue("17 bytes read as 0 KB", AppSession.shows(files, "0 KB pdf"));
        AppSession.tap(row(files, item -> true).findViewById(R.id.cl_content));
        DownloadManager downloads = (DownloadManager) chat.getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping the PDF queues a DownloadManager request; its URL is read from Robolectric's
        // shadow of the first request and must point to attachment 602 on the backend.
        Uri download = ((org.robolectric.shadows.ShadowDownloadManager.ShadowRequest) org.robolectric.shadow.api.Shadow.extract(shadowOf(downloads).getRequest(0))).getUri();
        assertEquals(backend.get().address() + "/api/v11/tickets/attachments/602", download.toString());

        RecyclerView images = row(list, item -> item instanceof ChatMessageFromUserViewModel).findViewById(R.id.rv_attachments);
        AppSession.until(() -> images.getAdapter().getItemCount() > 0);
        // Tapping the image opens the image viewer, which loads attachment 601 from the backend.
        AppSession.tap(row(images, item -> true).findViewById(R.id.cl_content));
        Activity viewer = session.next(chat);
        assertTrue(viewer instanceof ImageViewerActivity);
        AppSession.until(() -> backend.get().calls.contains("GET tickets/attachments/601"));
        assertTrue(backend.get().calls.contains("GET tickets/attachments/601"));
    }
}
