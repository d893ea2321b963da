/*
 * Pairs an Icon with the Uri of an image; both are set in the constructor and only read after
 * that.
 */
package com.dordatec.gulfstream.models;

import android.net.Uri;

public class UploadInfo {

    private final Icon icon;
    private final Uri imageUri;

    public UploadInfo(final Icon icon, final Uri imageUri) {
        this.icon = icon;
        this.imageUri = imageUri;
    }

    public Icon getIcon() {
        return icon;
    }

    public Uri getImageUri() {
        return imageUri;
    }

}
