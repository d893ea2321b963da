/*
 * Fetches, caches, uploads and evicts server images for icons, keyed by icon id and a width
 * bucket. load and download run on the IO dispatcher in GlobalScope and compare the timestamp
 * stored beside a cached entry with icon.ts, calling the server only when the entry is missing or
 * older. Server results arrive as base64, are decoded, cached and stamped with icon.ts. Each job
 * keeps its request in a captured variable so invokeOnCompletion can cancel it when the job ends,
 * and every path builds keys through buildImageCacheKey so reads and writes of one image land in
 * the same bucket.
 */
package com.dordatec.gulfstream.server

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Base64OutputStream
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.ui.utils.dpToPx
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.ImageData
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object ImagesService {
    private const val TS_PREFIX = "ts"

    /**
     * Width buckets; the 0 bucket holds the full-size image used by download and
     * changeCachedImage, and every cache key is snapped to one of these values.
     */
    private val SIZES = intArrayOf(0, dpToPx(30f), dpToPx(60f), dpToPx(120f))

    /**
     * Takes the first entry not below width, falling back to the last; e.g. with SIZES 0, 60, 120,
     * 240, width 100 gives 120 and width 500 gives 240, while null gives 0.
     */
    private fun nearestSize(width: Int?): Int {
        if (width == null)
            return 0

        for (s in SIZES) {
            if (s >= width)
                return s
        }

        return SIZES.last()
    }

    //cached timestamps

    internal fun getLastModify(key: String): Int {
        // Stamps are stored as text under the "ts" prefix, and newlines are stripped before the
        // digit check.
        val ts = CacheManager.getString(TS_PREFIX + key)?.replace("\n", "")
        // -1 means no usable stamp, so an icon with a ts of 0 or more counts as newer than the
        // cache.
        return if (ts?.isNotEmpty() == true && TextUtils.isDigitsOnly(ts)) ts.toInt() else -1
    }

    internal fun setLastModify(key: String, time: Int) {
        // -1 deletes the stamp instead of storing it, which getLastModify then reads back as -1.
        if (time == -1)
            CacheManager.removeData(TS_PREFIX + key)
        else
            CacheManager.setString(TS_PREFIX + key, time.toString(), 315360000000L, ".data")
    }

    //load

    fun load(
            icon: Icon,
            width: Int,
            cacheMode: Boolean = true
    ): Deferred<ResponseInfo<Bitmap>> {

        // Assigned inside the coroutine and read by the completion handler, so when the job
        // completes or is cancelled the HTTP call is cancelled too.
        var request: Request? = null

        val job = GlobalScope.async(Dispatchers.IO) {
            val key: String?
            var bitmap: Bitmap? = null

            // With cacheMode off no key is built, so the cache is neither read nor written.
            if (cacheMode) {
                key = buildImageCacheKey(icon.id, width)
                bitmap = CacheManager.getBitmap(key)

                if (bitmap != null) {
                    val lastModified = getLastModify(key)

                    // 87435 marks a bitmap served from the local cache
                    if (lastModified >= icon.ts)
                        return@async ResponseInfo(87435, bitmap)
                }
            } else {
                key = null
            }

            // Reached when nothing is cached or the stamp is older than icon.ts; the server gets
            // the raw width while the cache key uses the snapped bucket.
            request = buildRequest(icon, width)

            val response = request?.call<ApiResult<ImageData>>(null)

            if (response?.isSuccess == true) {
                result(response)?.let {
                    if (!it.binaries.isNullOrEmpty()) {
                        GulfStreamUtils.base64toBitmap(it)?.let { image ->
                            if (cacheMode && key != null) {
                                cacheMode.let {
                                    CacheManager.setBitmap(
                                            key,
                                            image,
                                            315360000000L,
                                            Bitmap.CompressFormat.PNG,
                                            100
                                    )
                                    // The stamp is written after the bitmap so the next load
                                    // treats this image as current for icon.ts.
                                    setLastModify(key, icon.ts)
                                }
                            }

                            // Code 0 marks an image freshly fetched from the server.
                            return@async ResponseInfo(0, image)
                        }
                    }
                }
            }

            // On any failed fetch, a stale cached bitmap is still returned with 87435; with none,
            // code 1 and a null bitmap.
            return@async ResponseInfo<Bitmap>(if (bitmap != null) 87435 else 1, bitmap)
        }

        job.invokeOnCompletion {
            request?.cancel()
        }

        return job
    }

    //download

    fun download(icon: Icon): Deferred<Boolean> {
        var request: Request? = null
        val job = GlobalScope.async(Dispatchers.IO) {
            try {
                // Width 0 selects the full-size bucket.
                val key = buildImageCacheKey(icon.id, 0)
                val hasCached = CacheManager.containsKey(key)

                val lastModified = getLastModify(key)

                // Skips the network when the entry exists and its stamp is not older than icon.ts,
                // reporting success.
                if (hasCached && lastModified >= icon.ts)
                    return@async true

                request = buildRequest(icon, null)

                val response = request?.call<ApiResult<ImageData>>(null) ?: return@async false

                if (response.isSuccess) {
                    result(response)?.let {
                        if (!it.binaries.isNullOrEmpty()) {

                            CacheManager.createEmptyFile(
                                    key,
                                    172800000,
                                    ".png")?.also { file ->
                                if (!file.exists())
                                    file.createNewFile()

                                // The file receives the decoded binary, not the base64 text.
                                val bytes = Base64.decode(it.binaries, Base64.DEFAULT)
                                // Clears the base64 text from the result once it has been decoded.
                                it.binaries = null
                                FileUtils.writeFile(file, bytes)
                                setLastModify(key, icon.ts);
                                return@async true
                            } ?: return@async false
                        }
                    }
                }
                // Reached on an unsuccessful response, a null result or empty binaries.
                return@async false
            } catch (e: Exception) {
                // Any exception is printed and the job yields false.
                e.printStackTrace()
            }

            return@async false
        }

        job.invokeOnCompletion {
            request?.cancel()
        }

        return job
    }

    //upload

    fun uploadImage(context: Context, icon: Icon?, imageUri: Uri?): Deferred<ApiResult<Any>?> {
        var request: Request? = null
        val job = GlobalScope.async(Dispatchers.IO) {
            try {
                // A null Uri or a null stream ends the job with null rather than an error result.
                val stream = context.contentResolver.openInputStream(imageUri ?: return@async null)
                        ?: return@async null

                val byteStream = ByteArrayOutputStream()
                val b64Stream = Base64OutputStream(byteStream, Base64.DEFAULT)

                FileUtils.copyStream(stream, b64Stream, false)
                // Closing the Base64OutputStream flushes its last encoded bytes into byteStream,
                // so it must happen before byteStream.toString below.
                b64Stream.close()

                // With an icon the image replaces images/{id} via PUT; without one it is created
                // with POST on images.
                request = AppRequest("images${if (icon != null) "/${icon.id}" else ""}").apply {
                    httpMethod = if (icon != null) "PUT" else "POST"
                    // Sent as image/jpeg whatever the source format.
                    params = ImageData(byteStream.toString(), "image/jpeg")
                }

                return@async request?.call<ApiResult<Any>>(null)?.data
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Only the exception path reaches this, returning code 102.
            return@async ApiResult<Any>(102)
        }

        job.invokeOnCompletion {
            request?.cancel()
        }

        return job
    }

    //request

    internal fun buildRequest(icon: Icon, width: Int?): AppRequest = AppRequest("images/${icon.id}").apply {
        httpMethod = "GET"

        // download passes null here, while load passes its unsnapped width.
        urlParams = mapOf<String, Any?>("width" to width)
    }

    //cache methods

    fun removeLruCache(id: Int) {
        for (size in SIZES) {
            // Keys come from the serverlegacy ImagesService builder, and only the in-memory bitmap
            // cache is touched; disk entries and stamps are not.
            val key = com.dordatec.gulfstream.serverlegacy.ImagesService.buildImageCacheKey(id, size)
            CacheManager.bitmapCache.remove(key)
        }
    }

    fun removeAllCache(id: Int) {
        for (size in SIZES) {
            val key = buildImageCacheKey(id, size)
            CacheManager.bitmapCache.remove(key)
            // Clears both the memory and disk entries for every bucket; the "ts" stamps are not
            // removed.
            CacheManager.removeData(key)
        }
    }

    fun changeCachedImage(context: Context, from: Icon?, to: Uri?) {
        val iconFrom = from ?: return

        for (size in SIZES) {
            val key = buildImageCacheKey(iconFrom.id, size)
            // Non-zero buckets are dropped; the size-0 entry is kept when a new image is given so
            // it can be overwritten below.
            if (to == null || size != 0)
                CacheManager.removeData(key)

            // With a null target, the entry and stamp of the bucket being visited are removed and
            // the method returns.
            if (to == null) {
                CacheManager.removeData(key)
                setLastModify(key, -1)
                return
            }

            // Returns at the first non-zero bucket, after its entry has been removed.
            if (size != 0) return

            try {
                val cacheFile = CacheManager.getFile(key)
                // Only an existing cache file is overwritten; with none, nothing is written and no
                // stamp is set.
                if (cacheFile?.exists() == true) {
                    FileUtils.copyStream(context.contentResolver.openInputStream(to)
                            ?: return,
                            FileOutputStream(cacheFile))
                    // Stamped with the old icon's ts, so loads for that ts treat the copied image
                    // as current.
                    setLastModify(key, iconFrom.ts)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: with SIZES 0, 60, 120, 240, id 7 and width 100 give "image-7-width-120".
     */
    fun buildImageCacheKey(id: Int, width: Int) = "image-$id-width-${nearestSize(width)}"
}
