/*
 * Describes a report attachment either through id, name and size or through a local content Uri.
 * The Uri constructor marks the attachment as a client reply. calculateBase64 reads the Uri into a
 * single-line Base64 body, and calculateSize refreshes the size from a cached file when a cache
 * key is known. It moves between Android components as a Parcelable, and equality covers every
 * stored field, including the encoded body.
 */
package com.dordatec.gulfstream.models.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.briletec.utils.CacheManager;
import com.gallarix.server.serializers.Ignore;
import com.gallarix.utils.FileUtils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.utils.FormatUtils;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class Attachment implements Parcelable {
    @Ignore(deserialize = false)
    private int id;
    private String fileName;
    @SerializedName("fileSize")
    @Ignore(deserialize = false)
    private int size;
    /**
     * Filled by calculateBase64 or setBase64Body; it stays null for attachments that are never
     * encoded.
     */
    @Ignore(serialize = false)
    @LocalIgnore
    private String base64Body;
    @Ignore
    private String cacheKey;

    /**
     * Only the copy constructor and the Parcel constructor assign this field.
     */
    @LocalIgnore
    private Icon icon;
    @Ignore
    @LocalIgnore
    private Uri uri;
    @Ignore
    @LocalIgnore
    private boolean isClientReply;

    public Attachment() {
    }

    /**
     * Builds a locally chosen attachment from a Uri and always marks it as a client reply.
     * base64Body stays null until calculateBase64 runs.
     */
    public Attachment(int id, String fileName, int size, Uri uri) {
        this.id = id;
        this.fileName = fileName;
        this.size = size;
        this.uri = uri;
        this.isClientReply = true;
    }

    /**
     * Copies every field. icon and uri are copied by reference, so both attachments share those
     * objects.
     */
    public Attachment(Attachment another) {
        id = another.id;
        fileName = another.fileName;
        icon = another.icon;
        size = another.size;
        uri = another.uri;
        base64Body = another.base64Body;
        isClientReply = another.isClientReply;
        cacheKey = another.cacheKey;
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Takes the text after the last dot: "report.final.pdf" gives "pdf", while "README" (no dot)
     * and "archive." (dot at the end) both give an empty string.
     */
    public String getFileExtension() {
        int startIndex = fileName.lastIndexOf(".");
        return (startIndex == -1 || startIndex >= fileName.length() - 1) ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    public Icon getIcon() {
        return icon;
    }

    public int getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isImage() {
        return GulfStreamUtils.isImage(getFileName());
    }

    public String getBase64Body() {
        return base64Body;
    }

    public void setBase64Body(String base64Body) {
        this.base64Body = base64Body;
    }

    public boolean isClientReply() {
        return isClientReply;
    }

    public void setClientReply(boolean clientReply) {
        isClientReply = clientReply;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Does nothing when there is no Uri. Otherwise the whole stream is read through the
     * ContentResolver and encoded.
     */
    public void calculateBase64(Context context) {
        if (getUri() == null)
            return;

        try {
            // Base64.DEFAULT splits its output into lines, so the newlines are removed to leave
            // one continuous string.
            base64Body = Base64.encodeToString(FileUtils.readStreamBytes(context.getContentResolver().openInputStream(getUri())), Base64.DEFAULT).replaceAll("\n", "");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Maps the extension returned by FormatUtils to a document icon by exact string match. Any
     * extension not listed, for example "txt", gets the generic ic_document_other drawable.
     */
    public Drawable getIconByType(Context context) {
        Drawable dr;

        switch (FormatUtils.getExtension(getFileName())) {
            case "avi":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_avi);
                break;
            case "bmp":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_bmp);
                break;
            case "doc":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_doc);
                break;
            case "docx":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_docx);
                break;
            case "eml":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_eml);
                break;
            case "gif":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_gif);
                break;
            case "jpeg":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_jpeg);
                break;
            case "jpg":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_jpg);
                break;
            case "mov":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_mov);
                break;
            case "mp3":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_mp3);
                break;
            case "mp4":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_mp4);
                break;
            case "pdf":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_pdf);
                break;
            case "png":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_png);
                break;
            case "xls":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_xls);
                break;
            case "xlsx":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_xlsx);
                break;
            case "waw":
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_waw);
                break;
            default:
                dr = ContextCompat.getDrawable(context, R.drawable.ic_document_other);
                break;
        }

        return dr;
    }

    /**
     * Updates size only when a cache key is set and CacheManager holds it, measuring the cached
     * file. Otherwise size keeps its current value.
     */
    public void calculateSize(Context context) {
        if (getCacheKey() != null && CacheManager.INSTANCE.containsKey(getCacheKey()))
            size = GulfStreamUtils.getFileSize(context, Uri.fromFile(CacheManager.INSTANCE.getFile(getCacheKey())));
    }

    /**
     * Compares all eight stored fields, treating nulls safely, so two copies of one attachment are
     * unequal if only one has been Base64-encoded.
     */
    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Attachment)) {
            return false;
        }

        Attachment that = (Attachment) o;

        if (id != that.id) {
            return false;
        }
        if (size != that.size) {
            return false;
        }
        if (isClientReply != that.isClientReply) {
            return false;
        }
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) {
            return false;
        }
        if (base64Body != null ? !base64Body.equals(that.base64Body) : that.base64Body != null) {
            return false;
        }
        return cacheKey != null ? cacheKey.equals(that.cacheKey) : that.cacheKey == null;
    }

    @Override public int hashCode() {
        // Combines the same eight fields as equals with the 31 multiplier, so equal attachments
        // produce equal hashes.
        int result = id;
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + size;
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (base64Body != null ? base64Body.hashCode() : 0);
        result = 31 * result + (isClientReply ? 1 : 0);
        result = 31 * result + (cacheKey != null ? cacheKey.hashCode() : 0);
        return result;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * shift every later field.
     */
    protected Attachment(Parcel in) {
        id = in.readInt();
        fileName = in.readString();
        icon = (Icon) in.readSerializable();
        size = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
        base64Body = in.readString();
        // The boolean travels as one byte, with any non-zero value read as true.
        isClientReply = in.readByte() != 0;
        cacheKey = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fileName);
        dest.writeSerializable(icon);
        dest.writeInt(size);
        dest.writeParcelable(uri, flags);
        dest.writeString(base64Body);
        dest.writeByte((byte) (isClientReply ? 1 : 0));
        dest.writeString(cacheKey);
    }

    /**
     * Required by Parcelable so Android can rebuild single attachments and arrays of them from a
     * Parcel.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
