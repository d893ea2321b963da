package com.dordatec.gulfstream.models.videos;

import android.graphics.Bitmap;

/**
 * One video frame: base64 image data from the server, then the decoded bitmap.
 */
public class Frame {
    private String binaries;
    private transient Bitmap bitmap;

    public String getBinaries() {
        return binaries;
    }

    public void setBinaries(String binaries) {
        this.binaries = binaries;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
