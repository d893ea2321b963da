/*
 * Lists report replies and can copy each reply's client-reply flag onto all of that reply's
 * attachments.
 */
package com.dordatec.gulfstream.models.reports;

import java.util.ArrayList;

public class Replies extends ArrayList<Reply> {
    public void prepare() {
        // Overwrites each attachment's own flag, so an attachment built with the Uri constructor
        // ends up false when its reply is not a client reply.
        for (Reply reply : this)
            for (Attachment attachment : reply.getAttachments())
                attachment.setClientReply(reply.isClientReply());
    }
}
