/*
 * Builds support ticket requests under "tickets/": paged listing, single ticket, replies, new
 * themed reports and replies with attachments. Listing uses URL params with GET, while creation
 * calls send body maps. createReply also sets a multipart content type and tags each reply with a
 * random client id.
 */
package com.dordatec.gulfstream.server

import android.net.Uri

import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.TicketTheme
import com.dordatec.gulfstream.server.requests.AppRequest

object TicketsService {

    private const val NAME = "tickets/"

    /**
     * Paging and filter values go in the URL under the keys "userAgreement", "stateId", "page" and
     * "size".
     */
    fun tickets(
        agreementId: Int,
        stateId: Int,
        pageNumber: Int,
        pageSize: Int
    ): AppRequest {
        return AppRequest(NAME).apply {
            urlParams = mapOf(
                "userAgreement" to agreementId,
                "stateId" to stateId,
                "page" to pageNumber,
                "size" to pageSize
            )
            httpMethod = "GET"
        }
    }

    fun ticket(ticketId: Int): AppRequest {
        return AppRequest(NAME + ticketId).apply {
            httpMethod = "GET"
        }
    }

    /**
     * Path is e.g. "tickets/15/query-replies"; no HTTP method is set.
     */
    fun replies(ticketId: Int): AppRequest {
        return AppRequest(NAME + ticketId + "/" + "query-replies")
    }

    /**
     * When theme is non-null its name replaces text and its id is sent; with theme null, themeId
     * is null and text is sent as given, possibly null.
     */
    fun createReport(
        agreementId: Int,
        theme: TicketTheme?,
        text: String? = null,
        attachments: Array<Attachment>?
    ): AppRequest {
        return AppRequest(NAME + "themed").apply {
            params = mapOf(
                "agreementId" to agreementId,
                "themeId" to theme?.id,
                "text" to (theme?.name ?: text),
                "attachments" to attachments
            )
        }
    }

    fun createReply(ticketId: Int, text: String, attachments: Array<Uri>?): AppRequest {
        return AppRequest(NAME + ticketId + "/" + "replies").apply {
            contentType = "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3"

            // Attachments are keyed by their index, so two files give keys "0" and "1" after
            // "text"; a null array adds no keys.
            val p = mutableListOf<Pair<String, Any?>>()
            p.add("text" to text)
            if (attachments != null) {
                p.addAll(attachments.withIndex().map { Pair(it.index.toString(), it.value) })
            }

            // A fresh value from 1 to 999999 inclusive is drawn on every call, so two builds of
            // the same reply carry different ids.
            val clientReplyId = (1..999999).random()
            p.add("clientReplyId" to clientReplyId)

            // mapOf keeps insertion order; the digit keys cannot collide with "text" or
            // "clientReplyId", so no entry is overwritten.
            params = mapOf(*p.toTypedArray())
        }
    }
}
