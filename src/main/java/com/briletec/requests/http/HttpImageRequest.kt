/*
 * Loads a bitmap, or only its dimensions and EXIF rotation, from an Android resource id, a content
 * or file URI or path, or an HTTP URL, optionally downsampled toward a requested size. execute
 * picks loadMetadata or loadImage by dataType and wraps the result with code 200 and any captured
 * response headers. One buffered stream is opened lazily by getStream and marked at 65536 bytes.
 * The EXIF read, the bounds decode and the full decode all share that stream, rewinding between
 * passes, and a failed rewind closes it so the next getStream reopens the source. The EXIF
 * rotation is cached and swaps the requested width and height when scaling.
 */
package com.briletec.requests.http

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.exif.ExifIFD0Directory
import com.briletec.requests.ProgressInputStream
import com.briletec.requests.ResponseInfo
import com.briletec.requests.data.ImageMetadata
import com.briletec.utils.FileUtils
import com.briletec.utils.Utils
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.yield

class HttpImageRequest : HttpRequest {
    var width = 0
        private set
    var height = 0
        private set
    var exact = false
        private set
    var resId = -1
        private set
    /**
     * Null means not yet known; takeExifOrientation only reads EXIF while this is null, so a value
     * set by the caller skips that read.
     */
    var rotation: Int? = null
    var responseHeaders: Map<String, List<String>>? = null
    var throwable: Throwable? = null

    /**
     * Shared by every read pass of one load; it is null after closeStream, and getStream then
     * opens the source again.
     */
    private var stream: BufferedInputStream? = null

    /**
     * The resource name becomes the action, and a resId other than -1 makes the loaders decode the
     * resource instead of the action.
     */
    constructor(id: Int) : super(Utils.context.resources.getResourceName(id)) {
        resId = id
    }

    /**
     * Copies the size settings and resId only; rotation, headers, throwable and the open stream
     * start fresh in the copy.
     */
    constructor(original: HttpImageRequest) : super(original) {
        width = original.width
        height = original.height
        exact = original.exact
        resId = original.resId
    }

    constructor(url: String) : super(url)

    private fun closeStream() {
        FileUtils.close(stream)
        stream = null
    }

    /**
     * Returns how many times larger the source is than the requested box, taking the larger axis
     * ratio so both sides fit. A requested side of zero or less becomes Float.MAX_VALUE, so that
     * axis gives a ratio near 0. Example: a 4000x3000 source with a 1000x1000 request gives max(4,
     * 3) = 4. When the rotation is 90 or 270, the requested sides are swapped because the source
     * size is measured before rotation.
     */
    private fun getScaleFactor(w: Int, h: Int): Float {
        var reqWidth = (if (needSwapSizes()) height else width).toFloat()
        var reqHeight = (if (needSwapSizes()) width else height).toFloat()

        if (reqWidth <= 0) reqWidth = Float.MAX_VALUE
        if (reqHeight <= 0) reqHeight = Float.MAX_VALUE

        val widthFactor = w / reqWidth
        val heightFactor = h / reqHeight

        return max(widthFactor, heightFactor)
    }

    private fun isMetadata(): Boolean {
        return dataType == ImageMetadata::class.java
    }

    /**
     * The scaled path first decodes bounds only, then decodes again with the factor truncated to
     * an int as inSampleSize, so 3.7 becomes 3. inScaled = false keeps outWidth and outHeight in
     * raw pixels rather than density-scaled ones.
     */
    private fun loadImageResource(): Bitmap? {
        if (!isScaled) {
            return BitmapFactory.decodeResource(Utils.context.resources, resId)
        } else {
            val options = BitmapFactory.Options()

            options.inScaled = false
            options.inJustDecodeBounds = true

            BitmapFactory.decodeResource(Utils.context.resources, resId, options)

            val width = options.outWidth
            val height = options.outHeight
            val inSampleSize = getScaleFactor(width, height).toInt()

            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false

            return BitmapFactory.decodeResource(Utils.context.resources, resId, options)
        }
    }

    private fun needSwapSizes(): Boolean {
        return ((rotation ?: 0) % 180 != 0)
    }

    /**
     * Rewinding only works while the bytes read since mark stay within 65536. Otherwise the stream
     * is closed, so the next getStream reopens the file or issues a new request.
     */
    private fun resetStream(stream: BufferedInputStream) {
        try {
            stream.reset()
        } catch (ignore: IOException) {
            closeStream()
        }
    }

    /**
     * Rotates about the bitmap's centre, then shifts the result into a canvas with the width and
     * height swapped where needed. Example: 400x300 at 90 degrees gives a 300x400 canvas and a
     * shift of (-50, 50). The input bitmap is recycled.
     */
    private fun rotateBitmap(bm: Bitmap?): Bitmap? {
        val rotation = this.rotation ?: 0

        return if (bm != null && rotation != 0) {
            val rotWidth = if (needSwapSizes()) bm.height else bm.width
            val rotHeight = if (needSwapSizes()) bm.width else bm.height

            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat(), bm.width / 2.0f, bm.height / 2.0f)
            matrix.postTranslate(
                (rotWidth - bm.width) / 2.0f,
                (rotHeight - bm.height) / 2.0f
            )

            val rotatedBitmap = Bitmap.createBitmap(rotWidth, rotHeight, bm.config ?: Bitmap.Config.ARGB_8888)

            val canvas = Canvas(rotatedBitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            canvas.drawBitmap(bm, matrix, paint)

            bm.recycle()
            rotatedBitmap
        } else {
            bm
        }
    }

    override fun copy(): HttpImageRequest {
        return HttpImageRequest(this)
    }

    override suspend fun <T> execute(): ResponseInfo<T>? {
        val result = if (isMetadata()) loadMetadata() else loadImage()
        val data = if (result != null) processResponse<T>(200, result, "") else null

        // Headers are cleared after use so a later execute does not return stale ones.
        data?.headers = responseHeaders

        responseHeaders = null
        return data
    }

    internal suspend fun getStream(): BufferedInputStream? {
        // Returns the already open stream, so repeated calls within one load reuse it; an empty
        // action yields null.
        if (stream != null || action.isEmpty()) return stream

        if (!Utils.isUrl(action)) {
            // Only actions that start with content or file are parsed as URIs; anything else is
            // treated as a filesystem path.
            val uri = if (action.startsWith("content") || action.startsWith("file"))
                Uri.parse(action)
            else
                Uri.fromFile(File(action))

            val input = Utils.context.contentResolver.openInputStream(uri)

            stream = if (input != null) {
                val stream = ProgressInputStream.create(
                    input,
                    Utils.contentSize(Utils.context, uri),
                    hasProgressMode(2),
                    this
                ) {
                    // Errors reported by the progress stream are stored here and rethrown by
                    // loadImageAction after decoding.
                    throwable = it
                }
                BufferedInputStream(stream, 65536)
            } else {
                null
            }
        } else {
            val call = HttpHelper.call(
                action,
                "GET",
                null,
                headers,
                readTimeout,
                writeTimeout
            )
            this.call = call

            // Whatever enqueue returns is cast, and anything other than a BufferedInputStream
            // leaves stream null.
            stream = enqueue(call) {
                responseHeaders = it.headers().toMultimap()
                val body = it.body()

                if (body != null) {
                    val stream = body.byteStream()
                    val ds = ProgressInputStream.create(
                        stream,
                        body.contentLength(),
                        hasProgressMode(2),
                        this
                    ) {
                        throwable = it
                    }

                    BufferedInputStream(ds, 65536)
                } else {
                    null
                }
            } as? BufferedInputStream
        }

        // Allows the stream to be rewound after reading headers or bounds
        stream?.mark(65536)
        return stream
    }

    val isScaled: Boolean
        get() = width > 0 || height > 0

    /**
     * Decoding already subsamples by a whole factor. In exact mode the rotated bitmap is rescaled,
     * and only shrunk, to fit the request. Example: a 1200x800 result with a 600x600 request gives
     * factor max(2, 1.33) = 2, so the output is 600x400.
     */
    internal suspend fun loadImage(): Bitmap? {
        var bm: Bitmap? = if (resId != -1) loadImageResource() else loadImageAction()
        bm = rotateBitmap(bm)

        val factor = if (bm != null && isScaled && exact)
            getScaleFactor(
                if (needSwapSizes()) bm.height else bm.width,
                if (needSwapSizes()) bm.width else bm.height
            )
        else
            1.0f

        var result = bm

        if (factor > 1 && bm != null) {
            val bmRes = Bitmap.createScaledBitmap(
                bm,
                (bm.width / factor).toInt(),
                (bm.height / factor).toInt(),
                true
            )
            bm.recycle()

            result = bmRes
        }

        // Gives the coroutine a cancellation point before the bitmap is returned.
        yield()
        return result
    }

    /**
     * The EXIF read must come first, because it consumes the stream and then rewinds it. The
     * bounds pass and the full decode follow, with another rewind between them.
     */
    internal suspend fun loadImageAction(): Bitmap? {
        try {
            var result: Bitmap?

            takeExifOrientation()
            val stream = getStream()

            if (stream == null) {
                closeStream()
                return null
            }

            if (isScaled) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null, options)
                options.inJustDecodeBounds = false

                val width = options.outWidth
                val height = options.outHeight
                val inSampleSize = getScaleFactor(width, height).toInt()

                options.inSampleSize = inSampleSize

                resetStream(stream)
                // Returns the rewound stream, or a freshly opened one if the rewind failed.
                val s = getStream()

                if (s != null) {
                    result = BitmapFactory.decodeStream(s, null, options)
                } else {
                    closeStream()
                    return null
                }
            } else {
                result = BitmapFactory.decodeStream(stream)
            }

            // Rethrows any error from the progress stream, since decodeStream may return a partial
            // or null bitmap instead of failing.
            if (throwable != null) {
                throw throwable!!
            } else {
                throwable = null
            }

            this.closeStream()
            return result
        } catch (e: Throwable) {
            this.closeStream()
            throw e
        }
    }

    /**
     * Decodes bounds only. For resources no EXIF is read, so the rotation is 0 unless it was set
     * beforehand.
     */
    internal suspend fun loadMetadata(): ImageMetadata? {
        val options = BitmapFactory.Options()
        options.inScaled = false
        options.inJustDecodeBounds = true

        if (resId != -1) {
            BitmapFactory.decodeResource(Utils.context.resources, resId, options)
        } else {
            try {
                takeExifOrientation()

                val stream = getStream()

                if (stream == null) {
                    closeStream()
                    return null
                }

                BitmapFactory.decodeStream(stream, null, options)
            } catch (e: Throwable) {
                this.closeStream()
                throw e
            }

            this.closeStream()
        }

        return ImageMetadata(
            options.outWidth,
            options.outHeight,
            rotation ?: 0
        )
    }

    override fun <T> parseResponse(code: Int, result: Any?, contentType: String?): ResponseInfo<T> {
        return ResponseInfo(code, result as T?, contentType)
    }

    /**
     * Sizes of zero or less leave an axis unconstrained; exact also enables the final rescale in
     * loadImage.
     */
    fun setSize(width: Int, height: Int, exact: Boolean = false) {
        this.width = width
        this.height = height
        this.exact = exact

        setParams(mapOf("width" to width, "height" to height, "exact" to exact))
    }

    internal suspend fun takeExifOrientation() {
        // Skipped when the rotation is already known or EXIF use is switched off globally.
        if (rotation != null || !HttpHelper.useExif) return

        val stream = getStream()

        if (stream != null) {
            val metadata = ImageMetadataReader.readMetadata(stream)
            val directory: ExifIFD0Directory? = metadata.getFirstDirectoryOfType(
                ExifIFD0Directory::class.java
            )
            if (directory != null && directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
                val orientation: Int = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION)
                // Maps the standard EXIF orientation values 6, 3 and 8 to clockwise degrees.
                // Orientation 1 and the mirrored values give 0, and a missing tag leaves rotation
                // null, so a later call reads it again.
                rotation = when (orientation) {
                    6 -> 90
                    3 -> 180
                    8 -> 270
                    else -> 0
                }
            }

            resetStream(stream)
        }
    }

    companion object
}
