/*
 * Checks the reply queue kept by SendMessageService's companion and the order ChatReportPresenter
 * keeps for a ticket's chat. The queue stores replies per ticket, with files under a folder named
 * by the ticket id. The first test saves replies of different ages and outcomes, reads them back
 * sorted by id, and removes one. The second feeds a saved reply and a sent reply into a
 * presenter's model and reads the resulting order.
 */
package com.dordatec.gulfstream.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.models.reports.Replies;
import com.dordatec.gulfstream.models.reports.Reply;
import com.dordatec.gulfstream.models.reports.Report;
import com.dordatec.gulfstream.models.utils.Item;
import com.dordatec.gulfstream.presenters.ChatReportPresenter;
import com.dordatec.gulfstream.services.SendMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The reply queue's rules: what a queued reply comes back as, deleting one, and the chat's order. */
@RunWith(RobolectricTestRunner.class)
public class ReplyQueueRulesTest {

    /**
     * Seconds since the epoch, the unit the reply dates use. Tests subtract from it; for example,
     * NOW - 120 is two minutes ago.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    /**
     * success is passed through as given, so null leaves a reply with no outcome yet.
     */
    private static Reply reply(int id, long date, Boolean success) {
        Reply reply = new Reply("reply " + id);
        reply.setId(id);
        reply.setDate(date);
        reply.setSuccess(success);
        return reply;
    }

    /**
     * A TreeMap sorts the queued replies by id, so negative local ids come out most negative
     * first, whatever order getReplies returns.
     */
    private static Map<Integer, Reply> queued(int ticketId) {
        Map<Integer, Reply> result = new TreeMap<>();
        for (Reply reply : SendMessageService.Companion.getReplies(ticketId)) {
            result.put(reply.getId(), reply);
        }
        return result;
    }

    @Test
    public void queuedRepliesComeBackPendingOrFailedAndSentOrOldOnesAreDropped() {
        SendMessageService.Companion.setReply(501, reply(-1, NOW - 10, null));
        SendMessageService.Companion.setReply(501, reply(-2, NOW - 120, null));
        SendMessageService.Companion.setReply(501, reply(-3, NOW - 10, false));
        SendMessageService.Companion.setReply(501, reply(-4, NOW - 10, true));
        SendMessageService.Companion.setReply(501, reply(-5, NOW - 3 * 24 * 3600, false));

        Map<Integer, Reply> queued = queued(501);
        // Of the five replies saved, -4 (successful) and -5 (three days old) are gone, and the
        // rest sort as -3, -2, -1.
        assertEquals(List.of(-3, -2, -1), new ArrayList<>(queued.keySet()));
        assertTrue("just sent: still waiting", queued.get(-1).isInProgress());
        // -1 and -2 both have a null success; the age alone decides, 10 seconds giving in progress
        // and 120 seconds giving an error.
        assertTrue("no answer for 80 s: offered for resending", queued.get(-2).isError());
        assertTrue(queued.get(-3).isError() && queued.get(-3).isClientReply());
        // Three files remain in the ticket's folder, matching the three replies still queued.
        assertEquals("the sent and the expired replies' files are gone", 3,
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "501").listFiles().length);

        SendMessageService.Companion.removeReply(501, -3);
        assertEquals(List.of(-2, -1), new ArrayList<>(queued(501).keySet()));
        // A different ticket's queue stays empty, so replies are kept per ticket.
        assertTrue(queued(502).isEmpty());
    }

    @Test
    public void theChatKeepsDateOrderAndPutsTheSentReplyInPlaceOfItsLocalCopy() throws Exception {
        ChatReportPresenter chat = new ChatReportPresenter(new Report(501, 1001, NOW - 1000, new Item(1, "Aperta"),
                "Sensore", "Casa", 0, null), false);
        // The model is filled directly: a server reply dated 1000 seconds ago, and a local copy -7
        // dated 100 seconds ago.
        Replies model = chat.getModel();
        model.add(reply(10, NOW - 1000, null));
        Reply local = reply(-7, NOW - 100, null);
        model.add(local);

        // A saved reply dated 500 seconds ago must land between the two by date, not at the end.
        chat.putSavedReply(reply(-8, NOW - 500, null));
        AppSession.idle();
        Reply sent = reply(11, NOW - 90, null);
        // The sent copy (id 11, 90 seconds ago) takes the place of -7. By date, 1000, 500 and 90
        // seconds ago, the order is then 10, -8, 11.
        chat.putSentReply(local, sent);
        AppSession.idle();

        List<Integer> ids = new ArrayList<>();
        for (Reply reply : chat.getModel()) {
            ids.add(reply.getId());
        }
        assertEquals(List.of(10, -8, 11), ids);
    }
}
