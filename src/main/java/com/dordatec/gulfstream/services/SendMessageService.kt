/*
 * Sends ticket replies from a background work queue and keeps unsent ones as JSON files under the
 * app's files directory, one folder per ticket id. start enqueues a ticket and reply. onHandleWork
 * prepares the reply and posts a local save with an ACTION_REPLY_SAVED broadcast. It then encodes
 * and sends a second Reply built from it, and posts finishReply, which deletes or rewrites the
 * file and broadcasts ACTION_REPLY_SENT. getReplies reads the files back, pruning sent, expired
 * and unparsable entries and marking stale pending ones as failed.
 */
package com.dordatec.gulfstream.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.briletec.utils.CacheManager
import com.briletec.utils.ReflectionUtils
import com.gallarix.utils.FileUtils
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.LocalIgnore
import com.dordatec.gulfstream.models.reports.Replies
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.Ticket
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import java.io.File
import java.io.IOException
import java.io.Serializable
import kotlin.math.abs
import kotlinx.coroutines.runBlocking

class SendMessageService : JobIntentService() {
    /**
     * Handler() binds to the main looper, where Android creates services; posted saves and
     * broadcasts run there in posting order, off the work thread.
     */
    private val handler = Handler()

    private var ticket: Ticket? = null
    private var reply: Reply? = null
    private var fromServer: Reply? = null
    private var success: Boolean = false

    override fun onHandleWork(intent: Intent) {
        runBlocking {
            // The fields are overwritten by each queued item; the locals below are what the posted
            // lambdas capture, so one item's callbacks never see the next item's values.
            ticket = intent.getSerializableExtra("ticket") as Ticket?
            reply = intent.getParcelableExtra<Reply>("model")
            val ticket = ticket
            val reply = reply

            prepareReplay(reply)

            // request is built from reply by Reply's constructor; encoding and sending use
            // request, while reply is what gets stored and broadcast.
            val request = Reply(reply)
            handler.post {
                if (setReply(ticket?.id ?: -1, reply)) {
                    val success = Intent(ACTION_REPLY_SAVED)
                        .putExtra("model", reply as Parcelable?)

                    LocalBroadcastManager.getInstance(ApplicationEx.getContext()).sendBroadcast(success)
                }
            }

            request.calculateBase64(this@SendMessageService)
            val attachments = request.attachments.map { it.uri }.toTypedArray()
            // The request runs synchronously inside runBlocking; the anonymous TypeReference
            // carries the generic ApiResult<Reply> type for parsing.
            val call = TicketsService.createReply(
                ticket?.id ?: -1,
                request.text,
                attachments
            ).call<ApiResult<Reply>>(
                null,
                object : ReflectionUtils.TypeReference<ApiResult<Reply>>(
                ) {}.superType
            )
            // A missing response body counts as a failure, so finishReply keeps the reply on disk
            // for resending.
            success = call.data?.isSuccess ?: false
            fromServer = call.data?.data
            val sent = success
            val received = fromServer
            handler.post { finishReply(ticket, reply, sent, received) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The final state of one work item is written and broadcast here, posted through the
     * handler after that item's network call so it follows the item's local save.
     */
    private fun finishReply(ticket: Ticket?, reply: Reply?, success: Boolean, fromServer: Reply?) {
        reply?.let {
            reply!!.isSuccess = success

            // A sent reply's file is deleted; a failed one is rewritten with isSuccess false,
            // which getReplies returns as failed rather than pending.
            if (success) {
                removeReply(ticket?.id ?: -1, reply!!.id)
            }else{
                setReply(ticket?.id ?: -1, reply)
            }

            // ACTION_REPLY_SENT goes out on both outcomes; fromServer may be null when sending
            // failed.
            val success = Intent(ACTION_REPLY_SENT)
                .putExtra("model", reply as Parcelable)
                .putExtra("fromServer", fromServer as Parcelable?)
            LocalBroadcastManager.getInstance(ApplicationEx.getContext()).sendBroadcast(success)
        }
    }

    // A reply that was sent before only has its state reset; a new one gets a temporary
    // negative id and its attachments copied into the cache.
     fun prepareReplay(reply: Reply?) {
        if (reply == null) return

        // A non-null isSuccess means an earlier attempt. Resetting it to null marks the reply
        // pending again while its id, date and cached attachments stay, so setReply overwrites the
        // same file.
        if (reply.isSuccess != null) {
            reply.isSuccess = null
        } else {
            val time = System.currentTimeMillis()
            reply.id = -abs(time.toString().hashCode())
            // date is in seconds: a time of 5500 ms gives 5.
            reply.date = time / 1000

            var i = 0
            reply.attachments.forEach { attachment: Attachment ->
                try {
                    val inputStream =
                        contentResolver.openInputStream(attachment.uri)
                    // Keys join the timestamp and index as text: time 5500 with index 2 gives
                    // "55002".
                    val key = time.toString() + i
                    val extension = attachment.fileExtension
                    val outFile = getCacheFile(key, if (!TextUtils.isEmpty(extension)) ".$extension" else ".cache")
                    FileUtils.copyStream(
                        inputStream,
                        contentResolver.openOutputStream(Uri.fromFile(outFile))
                    )

                    attachment.cacheKey = key
                    attachment.calculateSize(this)

                    // i advances only after a successful copy. A failing attachment is logged and
                    // skipped without a cacheKey being set here, and loadReply later drops
                    // attachments whose key CacheManager lacks.
                    i++
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }


    companion object {
        /**
         * Used both as the cache period of copied attachments and as the age after which stored
         * replies expire.
         */
        private const val CACHE_PERIOD: Long = 172800000L // 2 days

        const val ACTION_REPLY_SENT: String = "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SENT"
        const val ACTION_REPLY_SAVED: String = "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SAVED"

        /**
         * Fields and classes annotated LocalIgnore are left out of stored JSON and ignored when
         * reading it back.
         */
        private val JSON_EXCLUSION_STRATEGY: ExclusionStrategy = object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.getAnnotation(LocalIgnore::class.java) != null
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return clazz.getAnnotation(LocalIgnore::class.java) != null
            }
        }

        private val GSON: Gson = GsonBuilder()
            .addSerializationExclusionStrategy(JSON_EXCLUSION_STRATEGY)
            .addDeserializationExclusionStrategy(JSON_EXCLUSION_STRATEGY)
            .create()

        fun start(context: Context?, ticket: Ticket?, reply: Reply?) {
          JobIntentService.enqueueWork(context!!, SendMessageService::class.java, 0,
            Intent()
                .putExtra("ticket", ticket as Serializable?)
                .putExtra("model", reply as Parcelable?))
        }

        /**
         * Collects one ticket's stored replies from the files in its folder, letting loadReply
         * prune or skip entries, then calls prepare on the result; any failure yields an empty
         * Replies.
         */
        fun getReplies(ticketId: Int): Replies {
            val result = Replies()
            try {
                val context = ApplicationEx.getContext()
                val dir = File(context.filesDir, ticketId.toString())
                if (dir.exists() && dir.isDirectory) {
                    for (file in dir.listFiles()) {
                        loadReply(ticketId, file)?.let {
                            result.add(it)
                        }
                    }
                    result.prepare()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                return Replies()
            }
            return result
        }

        private fun loadReply(ticketId: Int, file: File): Reply? {
            val json = FileUtils.readFile(file)
            try {
                val reply = GSON.fromJson(json, Reply::class.java)
                // Sent replies and replies older than CACHE_PERIOD have their files deleted and
                // are left out.
                if (reply.isSuccess == true) {
                    removeReply(ticketId, reply.id)
                    return null
                } else if (isExpired(reply)) {
                    removeReply(ticketId, reply.id)
                    return null
                }

                // Iterating a copy lets attachments be removed from reply.attachments inside the
                // loop without a ConcurrentModificationException.
                val attachments: MutableList<Attachment> = ArrayList(reply.attachments)
                for (attachment in attachments) {
                    if (!CacheManager.containsKey(attachment.cacheKey)) {
                        reply.attachments.remove(attachment)
                    }
                }
                reply.isClientReply = true

                if (reply.isSuccess == null) {
                    // A reply still pending 80000 ms after its date is marked failed: with a date
                    // of 1000 s and a current time of 1,081,000 ms, the difference is 81,000, so
                    // isSuccess becomes false.
                    val needResend = System.currentTimeMillis() - reply.date * 1000 > 80000
                    if (needResend) {
                        reply.isSuccess = false
                    }
                }
                return reply
            } catch (throwable: Throwable) {
                // A file that can't be parsed is deleted so it isn't read again.
                throwable.printStackTrace()
                if (file.exists()) {
                    file.delete()
                }
                return null
            }

        }


        fun setReply(ticketId: Int, reply: Reply?): Boolean {
            try {
                // Writes to <filesDir>/<ticketId>/reply<id>.cache, replacing an earlier save of
                // the same reply; a null reply uses id -1. Returns false if serializing or writing
                // throws.
                val jsonString = GSON.toJson(reply)
                FileUtils.writeFile(getFile(ticketId, buildReplyKey(reply?.id ?: -1)), jsonString)
                return true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            return false
        }


        fun removeReply(ticketId: Int, replyId: Int) {
            try {
                // getFile creates the folder and an empty file if they are missing, and this then
                // deletes the file.
                val file = getFile(ticketId, buildReplyKey(replyId))
                if (file != null && file.exists()) {
                    file.delete()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        fun buildReplyKey(replyId: Int): String {
            // Reply id -42 gives "reply-42", stored as "reply-42.cache".
            return "reply$replyId"
        }

        private fun getFile(ticketId: Int, key: String): File? {
            try {
                val context = ApplicationEx.getContext()
                val dir = File(context.filesDir, ticketId.toString())
                dir.mkdirs()
                val file = File(dir, "$key.cache")
                if (!file.exists()) {
                    file.createNewFile()
                }
                return file
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        }

        private fun getCacheFile(key: String, extension: String): File? {
            try {
                // An existing cache file for the key is reused; otherwise an empty one is created
                // through CacheManager with CACHE_PERIOD and the given extension.
                var file = CacheManager.getFile(key)
                if (file == null || !file.exists()) {
                    file = CacheManager.createEmptyFile(key, CACHE_PERIOD, extension)
                    file?.createNewFile()
                }
                return file
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        }

        private fun isExpired(reply: Reply): Boolean {
            // date is in seconds, so it is scaled to ms: a reply dated 3 days back differs by
            // 259,200,000 ms, above 172,800,000, and is expired.
            return System.currentTimeMillis() - reply.date * 1000 > CACHE_PERIOD
        }
    }

}
