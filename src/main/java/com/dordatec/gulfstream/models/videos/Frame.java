/*
 * Adds a decoded Bitmap to ImageData; the bitmap is transient, so serializing a frame leaves it
 * out and it comes back null.
 */
package com.dordatec.gulfstream.models.videos;

import android.graphics.Bitmap;

import com.dordatec.gulfstream.models.ImageData;

/**
 * One video frame: base64 image data from the server, then the decoded bitmap.
 */
public class Frame extends ImageData {
    private transient Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
