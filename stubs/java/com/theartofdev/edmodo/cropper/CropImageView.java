// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry serves,
// written from the app's calls: only the two option enums the app passes to CropImage.activity().
// The stand-in's crop screen has no crop window on screen, so neither option changes its output.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** Whether guidelines are drawn over the crop window. */
    public enum Guidelines {
        OFF,
        ON
    }

    /** Shape of the crop window; the output image is rectangular either way. */
    public enum CropShape {
        /**
         * The library's CropShape also offers OVAL; this stub has only RECTANGLE.
         */
        RECTANGLE
    }
}
