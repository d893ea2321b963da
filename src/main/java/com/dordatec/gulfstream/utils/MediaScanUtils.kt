/*
 * Wraps MediaScannerConnection.scanFile for one path with no MIME type, forwarding the scanned
 * path and its content Uri, which may be null, to the caller's callback.
 */
package com.dordatec.gulfstream.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

object MediaScanUtils {

    fun scanFile(context: Context, path: String, onScanComplete: (path: String, uri: Uri?) -> Unit) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, object : MediaScannerConnection.MediaScannerConnectionClient {
            override fun onScanCompleted(path: String, uri: Uri?) {
                onScanComplete.invoke(path, uri)
            }

            override fun onMediaScannerConnected() {}
        })
    }
}
