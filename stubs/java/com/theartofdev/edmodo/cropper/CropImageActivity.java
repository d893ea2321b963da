// Stand-in for Android-Image-Cropper's crop screen (com.theartofdev.edmodo.cropper), which no
// registry serves, written from the app's calls. It shows no crop window: it crops the centre of
// the source image to the requested aspect ratio, less the padding ratio on each side, scales it
// down to fit the requested size, writes it to a file in the cache folder and returns that
// file's Uri (read by CropImage.getActivityResult). If the source can't be read or the file can't
// be written it finishes with CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    /** Longest side decoded when no size is requested, so a large photo fits in memory. */
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The crop runs as soon as the screen is created, so the user never moves the window
            // or cancels, and RESULT_CANCELED never comes back, unlike the library's screen.
            Uri output = crop(getIntent());
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, output));
        } catch (IOException | RuntimeException e) {
            Log.w("CropImageActivity", "Crop failed", e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent());
        }
        finish();
    }

    private Uri crop(Intent in) throws IOException {
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            throw new IOException("No image to crop");
        }
        int reqWidth = in.getIntExtra(CropImage.EXTRA_REQ_WIDTH, 0);
        int reqHeight = in.getIntExtra(CropImage.EXTRA_REQ_HEIGHT, 0);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int degrees = rotation(source);
        boolean turned = degrees == 90 || degrees == 270;
        int[] size = cropSize(in, turned ? options.outHeight : options.outWidth, turned ? options.outWidth : options.outHeight);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // The largest power-of-two reduction that keeps the crop at least the requested size.
            while (size[0] / (sample * 2) >= reqWidth && size[1] / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        } else {
            // The smallest one that brings the crop within MAX_SIDE.
            while (size[0] / sample > MAX_SIDE || size[1] / sample > MAX_SIDE) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        size = cropSize(in, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size[0]) / 2,
                (bitmap.getHeight() - size[1]) / 2, size[0], size[1]);
        if (reqWidth > 0 && reqHeight > 0 && (size[0] > reqWidth || size[1] > reqHeight)) {
            float scale = Math.min(reqWidth / (float) size[0], reqHeight / (float) size[1]);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(size[0] * scale)),
                    Math.max(1, Math.round(size[1] * scale)), true);
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(in.getStringExtra(CropImage.EXTRA_FORMAT));
        String extension = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = File.createTempFile("cropped", extension, getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(format, 90, out)) {
                throw new IOException("Can't write " + file);
            }
        }
        return Uri.fromFile(file);
    }

    /** Width and height of the centred crop of a width x height image. */
    private static int[] cropSize(Intent in, int width, int height) {
        float padding = in.getFloatExtra(CropImage.EXTRA_PADDING, 0f);
        int cropWidth = Math.round(width * (1 - 2 * padding));
        int cropHeight = Math.round(height * (1 - 2 * padding));
        int aspectX = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
        int aspectY = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
        if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false) && aspectX > 0 && aspectY > 0) {
            if ((long) cropWidth * aspectY > (long) cropHeight * aspectX) {
                cropWidth = (int) ((long) cropHeight * aspectX / aspectY);
            } else {
                cropHeight = (int) ((long) cropWidth * aspectY / aspectX);
            }
        }
        return new int[]{Math.min(width, Math.max(1, cropWidth)), Math.min(height, Math.max(1, cropHeight))};
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            if (stream == null) {
                throw new IOException("Can't open " + source);
            }
            return BitmapFactory.decodeStream(stream, null, options);
        }
    }

    /** The rotation that a camera file's EXIF orientation asks for (content Uris are read as they are). */
    private static int rotation(Uri source) {
        // A content Uri's EXIF orientation is not read here, unlike the library, which also reads
        // it from the opened stream.
        if (!"file".equals(source.getScheme()) || source.getPath() == null) {
            return 0;
        }
        try {
            switch (new ExifInterface(source.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
