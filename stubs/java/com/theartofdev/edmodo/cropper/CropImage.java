// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry serves,
// written from the app's calls: the image picker intent, the crop screen's builder and its result.
// The crop itself is done by CropImageActivity, which the app's manifest must declare.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

public final class CropImage {

    /** Request code the app uses for the picker intent built by getPickImageChooserIntent. */
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    /** Request code of the crop screen started by ActivityBuilder.start. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** Result code of the crop screen when the image could not be read or written. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_FORMAT = "CROP_IMAGE_EXTRA_FORMAT";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_FIX_ASPECT = "CROP_IMAGE_EXTRA_FIX_ASPECT";
    static final String EXTRA_PADDING = "CROP_IMAGE_EXTRA_PADDING";
    static final String EXTRA_REQ_WIDTH = "CROP_IMAGE_EXTRA_REQ_WIDTH";
    static final String EXTRA_REQ_HEIGHT = "CROP_IMAGE_EXTRA_REQ_HEIGHT";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";

    private CropImage() {
    }

    /**
     * A chooser for an image from the gallery (with documents, the document providers too) and,
     * when includeCamera, from the camera, which writes to getCaptureImageOutputUri.
     */
    public static Intent getPickImageChooserIntent(Context context, CharSequence title, boolean includeDocuments, boolean includeCamera) {
        Intent gallery = includeDocuments
                ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(gallery, title);
        // The camera is offered whenever it is asked for, unlike Android-Image-Cropper, which also
        // lists each gallery and camera app as its own choice and leaves the camera out while a
        // camera permission the app declares is not granted.
        if (includeCamera) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageOutputUri(context));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        return chooser;
    }

    /** Where a camera picture taken from the picker is written. */
    public static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return Uri.fromFile(new File(dir, "pickImageResult.jpeg"));
    }

    /** The picked image: the data Uri of a gallery result, else the camera's output file. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return isCamera ? getCaptureImageOutputUri(context) : data.getData();
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's result, or null when there is no result intent. */
    public static ActivityResult getActivityResult(Intent data) {
        // The crop screen's error result holds no Uri, so here getUri gives null and nothing tells
        // why; the library's result also carries the error that stopped the crop.
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private int aspectX = 1;
        private int aspectY = 1;
        private boolean fixAspectRatio;
        private float paddingRatio = 0.1f;
        private int requestedWidth;
        private int requestedHeight;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /** Drawn over the crop window only, so the windowless crop screen has nothing to draw. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The shape is only the crop window's outline; the output image is rectangular. */
        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        /** Sets the crop's aspect ratio and fixes it. */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** The share of the image's width and height left out on each side of the crop. */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            this.paddingRatio = ratio;
            return this;
        }

        /** The crop is scaled down to fit inside this size (it is never scaled up). */
        public ActivityBuilder setRequestedSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_FORMAT, format.name())
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY)
                    .putExtra(EXTRA_FIX_ASPECT, fixAspectRatio)
                    .putExtra(EXTRA_PADDING, paddingRatio)
                    .putExtra(EXTRA_REQ_WIDTH, requestedWidth)
                    .putExtra(EXTRA_REQ_HEIGHT, requestedHeight);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The file the cropped image was written to. */
        public Uri getUri() {
            return uri;
        }
    }
}
