/*
 * Holds one message of a report conversation, together with its attachments and the local send
 * status of a reply the user writes. A negative id marks a reply as local. For a local reply, the
 * nullable isSuccess decides between in progress and error, and getStatusIcon turns that into an
 * icon. Parceling carries the id, date, client flag, text, icon, attachments and success state.
 * The system-reply flag, visit time, claim and canceled flag are not parceled, so they come back
 * at their defaults.
 */
package com.dordatec.gulfstream.models.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.gallarix.server.serializers.Ignore;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class Reply implements Parcelable {

    @Ignore(deserialize = false)
    private int id;
    @Ignore(deserialize = false)
    private long date;
    @Ignore(deserialize = false)
    @LocalIgnore
    private boolean isClientReply;
    private String text;
    @Ignore(deserialize = false)
    @LocalIgnore
    private Icon icon;
    private List<Attachment> attachments = new ArrayList<>();
    /**
     * Three states: null means no result yet, true means success, false means failure;
     * isInProgress and isError read it only for local replies.
     */
    @Ignore
    private Boolean isSuccess = null;
    private boolean isSystemReply;
    private TimeModel visitTime;
    private ClaimModel claim;
    private boolean isCanceled;

    public Reply() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected Reply(Parcel in) {
        this.id = in.readInt();
        this.date = in.readLong();
        this.isClientReply = in.readByte() != 0;
        this.text = in.readString();
        this.icon = (Icon) in.readSerializable();
        this.attachments = in.createTypedArrayList(Attachment.CREATOR);
        // Byte 0 restores null, 1 restores true, and any other value (2 as written) restores
        // false.
        byte tmpIsSuccess = in.readByte();
        this.isSuccess = tmpIsSuccess == 0 ? null : tmpIsSuccess == 1;
    }

    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel in) {
            return new Reply(in);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };

    /**
     * Each attachment is copied through its own copy constructor, while the icon reference is
     * shared; system-reply, visit, claim and canceled fields are not copied and stay at defaults.
     */
    public Reply(Reply copy) {
        this.id = copy.id;
        this.date = copy.date;
        this.isClientReply = copy.isClientReply;
        this.text = copy.text;
        this.icon = copy.icon;
        for (Attachment attachment : copy.getAttachments()) {
            this.attachments.add(new Attachment(attachment));
        }
        this.isSuccess = copy.isSuccess;
    }

    /**
     * Creates a client message with id 0, which isLocal does not count as local until a negative
     * id is set.
     */
    public Reply(String message) {
        isClientReply = true;
        text = message;
    }

    public Reply(String text, boolean isSystemReply, TimeModel visitTime, ClaimModel claim, boolean isCanceled) {
        this.isSystemReply = isSystemReply;
        this.visitTime = visitTime;
        this.claim = claim;
        this.isCanceled = isCanceled;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isClientReply() {
        return isClientReply;
    }

    public void setClientReply(boolean clientReply) {
        isClientReply = clientReply;
    }

    public String getText() {
        return text;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public List<Attachment> getImageAttachments() {
        List<Attachment> result = new ArrayList<>();
        for (Attachment a : getAttachments()) {
            if (a.isImage()) {
                result.add(a);
            }
        }
        return result;
    }

    public Attachment getAttachmentById(int id) {
        for (Attachment a : getAttachments()) {
            if (a.getId() == id) {
                return a;
            }
        }
        return null;
    }

    /**
     * The index counts images only, so with attachments [file id 5, image id 7, image id 9], id 9
     * gives 1; an id that is not an image gives -1.
     */
    public int indexOfImageAttachment(int id) {
        List<Attachment> images = getImageAttachments();
        for (int i = 0; i < images.size(); i++) {
            Attachment a = images.get(i);
            if (a.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public Boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public boolean isSystemReply() {
        return isSystemReply;
    }

    public TimeModel getVisitTime() {
        return visitTime;
    }

    public ClaimModel getClaim() {
        return claim;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isLocal() {
        return getId() < 0;
    }

    /**
     * A local reply with no result yet.
     */
    public boolean isInProgress() {
        return isLocal() && isSuccess() == null;
    }

    /**
     * isSuccess is checked for null before unboxing, so a null result never reaches the negation.
     */
    public boolean isError() {
        return isLocal() && isSuccess() != null && !isSuccess();
    }

    /**
     * Returns null for non-local replies and for local ones that succeeded.
     */
    public Drawable getStatusIcon(Context context) {
        if (isInProgress()) {
            return ContextUtils.getTintedDrawable(context, R.drawable.icn_waiting, R.color.gray7);
        } else if (isError()) {
            return ContextUtils.getTintedDrawable(context, R.drawable.icn_alert_small, R.color.red);
        } else {
            return null;
        }
    }

    /**
     * Delegates to every attachment in list order.
     */
    public void calculateBase64(Context context) {
        for (Attachment a : getAttachments()) {
            a.calculateBase64(context);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.date);
        dest.writeByte((byte) (this.isClientReply ? 1 : 0));
        dest.writeString(this.text);
        dest.writeSerializable(this.icon);
        dest.writeTypedList(this.attachments);
        // Encodes null as 0, true as 1 and false as 2, which the parcel constructor decodes back.
        dest.writeByte((byte) (this.isSuccess == null ? 0 : this.isSuccess ? 1 : 2));
    }
}
