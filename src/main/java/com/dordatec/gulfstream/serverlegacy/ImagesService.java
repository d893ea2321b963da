/*
 * Fetches, caches, uploads and evicts icon images held on the server under "images/{id}". Each
 * image is cached per width bucket under a key from buildImageCacheKey. getImage stores it as a
 * bitmap and loadImage stores the full size as a PNG file, and each also keeps a separate
 * timestamp entry holding the icon's ts at download time. A cached copy counts as current only
 * while that stored timestamp is at least the icon's ts; otherwise performRequest fetches base64
 * data again. Network work runs inside ActionRequest lambdas, and results reach callers through
 * OnCallListener.
 */
package com.dordatec.gulfstream.serverlegacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;

import com.briletec.utils.CacheManager;
import com.briletec.utils.Utils;
import com.gallarix.server.ActionRequest;
import com.gallarix.server.ServiceCallTask;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.FileUtils;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.ImageData;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagesService {

    /**
     * Timestamps live in their own cache entry, keyed by this prefix plus the image cache key, so
     * "image-5-width-0" keeps its timestamp under "tsimage-5-width-0".
     */
    private static final String TS_PREFIX = "ts";
    /**
     * Image widths in pixels; a requested width is rounded up to the nearest of these (0 means original size).
     */
    private static final int[] SIZES = new int[]{
            0,
            UiHelper.dpToPx(Utils.context, 30),
            UiHelper.dpToPx(Utils.context, 60),
            UiHelper.dpToPx(Utils.context, 120)};

    /**
     * Scans SIZES in ascending order and returns the first bucket at least as wide as the request,
     * so zero or negative requests map to 0. On a screen where 30dp is 60 px, a request of 50
     * gives 60 and a request of 61 gives 120.
     */
    private static int nearestSize(Integer reqSize) {
        if (reqSize == null) {
            return 0;
        }
        for (int size : SIZES) {
            if (size >= reqSize) {
                return size;
            }
        }
        // Requests wider than every bucket fall back to the largest bucket, not to the original
        // size: with a largest bucket of 240 px, a request of 500 yields 240.
        return SIZES[SIZES.length - 1];
    }

    /**
     * Returns the timestamp stored for a cache key, or -1 when none is stored or the value is not
     * a plain digit string, so a missing timestamp reads as older than any icon ts of zero or
     * more.
     */
    public static int getLastModify(String imgId) {
        String timestamp = CacheManager.INSTANCE.getString(TS_PREFIX + imgId);
        if (timestamp != null) {
            timestamp = timestamp.replace("\n", "");
        }
        // A leading minus sign fails isDigitsOnly, so a stored negative value also reads back as
        // -1.
        return !TextUtils.isEmpty(timestamp) && TextUtils.isDigitsOnly(timestamp) ? Integer.parseInt(timestamp) : -1;
    }

    /**
     * -1 clears the entry rather than storing it, matching the -1 that getLastModify returns for a
     * missing entry.
     */
    private static void setLastModify(String imgId, int ts) {
        if (ts == -1) {
            CacheManager.INSTANCE.removeData(TS_PREFIX + imgId);
        } else {
            // Ten years in milliseconds (315,360,000,000), computed with long operands because the
            // value exceeds the int range.
            CacheManager.INSTANCE.setString(TS_PREFIX + imgId, String.valueOf(ts), 60L * 60L * 24L * 365L * 10L * 1000L, ".data");
        }
    }

    public static ServiceCallTask getImage(final Icon icon, final int requestedSize, OnCallListener callListener) {
        return getImage(icon, requestedSize, true, callListener);
    }

    /**
     * With useCaching false, the cache is neither read nor written, and a failed request is
     * returned unchanged.
     */
    public static ServiceCallTask getImage(final Icon icon, final int requestedSize, final boolean useCaching, OnCallListener callListener) {
        ActionRequest request = new ActionRequest(() -> {
            Bitmap cached;
            String cacheKey;
            if (useCaching) {
                cacheKey = buildImageCacheKey(icon.getId(), requestedSize);
                cached = CacheManager.INSTANCE.getBitmap(cacheKey);
                // A bitmap with no recorded timestamp reads as -1, so it is fetched again rather
                // than served.
                if (cached != null && ImagesService.getLastModify(cacheKey) >= icon.getTs()) {
                    return ApiResult.fromObject(cached);
                }
            } else {
                cached = null;
                cacheKey = null;
            }

            // The server gets the exact requested width while the cache key uses the rounded
            // bucket, so widths 50 and 55 share one cached bitmap.
            ApiResult r = performRequest(icon, requestedSize);
            if (!r.isSuccess()) {
                // When the request fails, a stale cached bitmap is returned in place of the error.
                if (cached != null) {
                    return ApiResult.fromObject(cached);
                }
                return r;
            }

            ImageData imgData = r.getData(ImageData.class);
            if (imgData != null && !TextUtils.isEmpty(imgData.getBinaries())) {
                // Missing binaries and a failed decode both end in ERROR, and nothing is cached in
                // either case.
                Bitmap bitmap = GulfStreamUtils.base64toBitmap(imgData);
                if (bitmap != null) {
                    if (useCaching) {
                        // Stored as PNG at quality 100 with the icon's ts, so later calls for this
                        // bucket skip the request until ts grows.
                        CacheManager.INSTANCE.setBitmap(cacheKey, bitmap, 60L * 60L * 24L * 365L * 10L * 1000L, Bitmap.CompressFormat.PNG, 100);
                        setLastModify(cacheKey, icon.getTs());
                    }
                    return ApiResult.fromObject(bitmap);
                }
                return ApiResult.create(ApiResult.ERROR);
            } else {
                return ApiResult.create(ApiResult.ERROR);
            }
        });
        return request.call(callListener);
    }

    /**
     * Keeps the full-size image as a file under the width-0 key and reports only SUCCESS or ERROR,
     * not the image; the request's tag is the icon.
     */
    public static void loadImage(final Icon icon, OnCallListener callback) {
        ActionRequest request = new ActionRequest(() -> {
            try {

                String cacheKey = buildImageCacheKey(icon.getId(), 0);
                boolean noFile = !CacheManager.INSTANCE.containsKey(cacheKey);
                long cacheTimestamp = getLastModify(cacheKey);
                // The containsKey check matters because the timestamp is written with a ten-year
                // value and the file with 172,800,000 ms (two days), so a timestamp alone does not
                // prove the file is there.
                if (noFile || cacheTimestamp < icon.getTs()) { //update cache
                    ApiResult r = performRequest(icon, 0);
                    if (!r.isSuccess()) {
                        return r;
                    }
                    ImageData data = r.getData(ImageData.class);
                    if (data != null && !TextUtils.isEmpty(data.getBinaries())) {
                        File f = CacheManager.INSTANCE.createEmptyFile(cacheKey, 172800000L, ".png");
                        if (f != null && !f.exists()) {
                            f.createNewFile();
                        }
                        byte[] buffer = Base64.decode(data.getBinaries(), Base64.DEFAULT);
                        // Drops the base64 string once decoded, leaving only the byte array
                        // referenced during the write.
                        data.setBinaries(null);
                        FileUtils.writeFile(f, buffer);

                        setLastModify(cacheKey, icon.getTs());
                    } else {
                        return ApiResult.create(ApiResult.ERROR);
                    }
                }
                // Also reached when the cached file is already current, with no network call.
                return ApiResult.create(ApiResult.SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                // Because setLastModify runs only after writeFile, a failed write leaves the old
                // timestamp in place.
                return ApiResult.create(ApiResult.ERROR);
            }
        });
        request.setTag(icon);
        request.call(callback);
    }

    public static void uploadImage(final Context context, final Icon icon, final Uri imageUri, OnCallListener c) {
        uploadImage(context, icon, imageUri, imageUri, c);
    }

    /**
     * With an icon, the upload replaces images/{id} by PUT; without one, it POSTs to images. The
     * body is always labelled image/jpeg, and the shorter overload uses the URI itself as the tag.
     */
    public static void uploadImage(final Context context, final Icon icon, final Uri imageUri, Object tag, OnCallListener c) {
        ActionRequest request = new ActionRequest(() -> {
            try {
                InputStream is = context.getContentResolver().openInputStream(imageUri);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                OutputStream b64os = new Base64OutputStream(baos, Base64.DEFAULT);
                FileUtils.copyStream(is, b64os, false);
                // Closing the encoder flushes its final block and padding into baos, so baos must
                // be read only after this call.
                b64os.close();
                AppRequest appRequest = new AppRequest("images" + (icon != null ? "/" + icon.getId() : ""));
                appRequest.setHttpMethod(icon != null ? "PUT" : "POST");
                appRequest.setParams(new ImageData(baos.toString(), "image/jpeg"));
                return appRequest.call();
            } catch (Exception e) {
                e.printStackTrace();
                return ApiResult.create(ApiResult.ERROR);
            }
        });
        request.setTag(tag);
        request.call(c);
    }

    /**
     * Width goes into the URL only for positive sizes, so 0 asks for the original image while 60
     * adds width=60.
     */
    private static ApiResult performRequest(Icon icon, int requestedSize) {
        AppRequest appRequest = new AppRequest("images/" + icon.getId());
        appRequest.setHttpMethod("GET");
        ArrayList<Object> params = new ArrayList<>();
        if (requestedSize > 0) {
            params.add("width");
            params.add(requestedSize);
        }
        appRequest.buildUrlParams(params.toArray());
        return appRequest.call();
    }

    /**
     * Evicts the in-memory bitmaps for every width bucket of an icon and leaves files and
     * timestamps alone.
     */
    public static void removeLruCache(int iconId) {
        for (int size : SIZES) {
            String key = buildImageCacheKey(iconId, size);
            CacheManager.INSTANCE.getBitmapCache().remove(key);
            CacheManager.INSTANCE.getBitmapCache().remove(key);
        }
    }

    /**
     * Removes the stored data for each bucket key in addition to the bitmaps; the ts-prefixed
     * timestamp entries are not removed.
     */
    public static void removeAllCache(int iconId) {
        for (int size : SIZES) {
            String key = buildImageCacheKey(iconId, size);
            CacheManager.INSTANCE.getBitmapCache().remove(key);
            CacheManager.INSTANCE.getBitmapCache().remove(key);
            CacheManager.INSTANCE.removeData(key);
        }
    }

    /**
     * The first pass handles the width-0 bucket. With a null URI, it drops that bucket's bitmap,
     * data and timestamp and stops. Otherwise it copies the new image over the existing cache file
     * and stamps it with the icon's ts.
     */
    public static void changeCachedImage(Context context, final Icon icon, Uri imageUri) {
        if (icon == null) {
            return;
        }
        for (int size : SIZES) {
            String cacheKey = buildImageCacheKey(icon.getId(), size);
            CacheManager.INSTANCE.getBitmapCache().remove(cacheKey);
            if (imageUri == null) {
                CacheManager.INSTANCE.removeData(cacheKey);
                setLastModify(cacheKey, -1);
                break;
            } else if (size != 0) {
                break;
            } else {
                try {
                    File cache = CacheManager.INSTANCE.getFile(cacheKey);
                    // The file is overwritten only when it already exists, and if the URI cannot
                    // be opened the timestamp is left unchanged.
                    if (cache != null && cache.exists()) {
                        FileUtils.copyStream(context.getContentResolver().openInputStream(imageUri), new FileOutputStream(cache));
                        setLastModify(cacheKey, icon.getTs());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the rounded bucket: icon 42 at requested width 50, on a screen where 30dp is 60 px,
     * gives "image-42-width-60".
     */
    public static String buildImageCacheKey(int iconId, int requestedSize) {
        int size = nearestSize(requestedSize);
        return "image-" + iconId + "-width-" + size;
    }
}
