/*
 * Reads and writes support tickets under "tickets". Listing tickets, fetching one ticket, creating
 * one and querying replies are sent at once and parsed into Tickets or Ticket. createReply and
 * getAttachment return an unsent request for the caller to run.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.http.HttpRequest;
import com.dordatec.gulfstream.models.reports.Attachment;
import com.dordatec.gulfstream.models.reports.Reply;
import com.dordatec.gulfstream.models.reports.Ticket;
import com.dordatec.gulfstream.models.reports.Tickets;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

import java.util.List;

public class TicketsService {

    public static void getTickets(int agreementId, int page, int pageSize, int ticketStatus, OnCallListener c) {
        AppRequest appRequest = new AppRequest("tickets");
        appRequest.setHttpMethod("GET");
        // The agreement id is sent as a string under userAgreement, together with page, size and
        // stateId for paging and filtering by state.
        appRequest.buildUrlParams("userAgreement", String.valueOf(agreementId), "page", page, "size", pageSize, "stateId", ticketStatus);
        appRequest.setResultClass(Tickets.class);

        appRequest.call(c);
    }

    public static void getTicket(int ticketId, OnCallListener c) {
        AppRequest appRequest = new AppRequest("tickets/" + ticketId);
        appRequest.setHttpMethod("GET");
        appRequest.setResultClass(Ticket.class);

        appRequest.call(c);
    }

    /**
     * The title, text and attachment list go in the body, and the created ticket is parsed into
     * Ticket.
     */
    public static void createTicket(int agreementId, String subject, String message, List<Attachment> attachments, OnCallListener c) {
        new AppRequest("tickets")
                .buildParams("agreementId", agreementId, "title", subject, "text", message, "attachments", attachments)
                .setResultClass(Ticket.class)
                .call(c);
    }

    /**
     * Replies are parsed with the same Tickets class as the ticket list, and the caller's tag is
     * attached.
     */
    public static void queryReplies(int ticketId, Object tag, OnCallListener c) {
        new AppRequest("tickets/" + ticketId + "/query-replies")
                .setResultClass(Tickets.class)
                .setTag(tag)
                .call(c);
    }

    public static Request createReply(int ticketId, Reply reply) {
        return new AppRequest("tickets/" + ticketId + "/replies").setParams(reply);
    }

    /**
     * Returned as a GET HttpRequest rather than sent.
     */
    public static HttpRequest getAttachment(int attachmentId) {
        return new AppRequest("tickets/attachments/" + attachmentId).setHttpMethod("GET");
    }
}
