/*
 * Wraps one OkHttp WebSocket for a URL and turns its open, message, closing, closed and failure
 * callbacks into State changes and listener calls launched through launchUI on a Main scope.
 * connect suspends until onOpen or onFailure resumes it, then returns the HTTP response code. A
 * failure sets ERROR and, while autoReconnect is on, starts a job that waits and then calls
 * connect again. cancel cancels the scope and the reconnect job and closes the socket.
 */
package com.briletec.requests.websockets

import android.content.pm.ApplicationInfo
import android.util.Log

import com.briletec.requests.http.HttpHelper
import com.briletec.utils.ConnectionObserver
import com.briletec.utils.Utils
import com.briletec.utils.launchUI

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Response
import okhttp3.WebSocket

import okio.ByteString

class WsRequest(var url: String) {

    companion object {
        /**
         * 101 is the HTTP Switching Protocols status, which connect returns when the upgrade
         * succeeds.
         */
        const val CODE_CONNECT = 101
        const val INTERNAL_SERVER_ERROR_STATUS = 1011
        const val NORMAL_CLOSURE_STATUS = 1000
        /**
         * Matches the -1 that connect returns when a failure comes with no HTTP response.
         */
        const val CONNECTION_ERROR_STATUS = -1
    }

    enum class State {
        IDLE, CONNECTING, CONNECTED, ERROR, CLOSED
    }


    val scope = CoroutineScope(Dispatchers.Main)
    var autoReconnect = true
        set(value) {
            field = value
            // Switching it on while in ERROR restarts reconnection at once; switching it off
            // cancels any pending reconnect job.
            if (value && state == State.ERROR)
                startAutoReconnect()
            else if (!field)
                autoReconnectJob?.cancel()
        }
    var autoReconnectPeriod = 3_000L

    val headers = mutableMapOf<String, String>()

    // Logging is enabled only for debuggable builds
    var logTag: String? =
        if (Utils.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "WsRequest" else null

    var readTimeout = 30_000L

    var writeTimeout = 10_000L

    var state = State.IDLE
        private set


    private var openContinuation: CancellableContinuation<Int>? = null
    private var autoReconnectJob: Job? = null

    private var webSocket: WebSocket? = null

    private fun onClosed(code: Int, reason: String) {
        logTag?.let{ Log.d(it, "onClosed : $code / $reason") }
        state = State.CLOSED
        launchUI(scope) { onClosed?.let { it(code, null) } }
    }

    private fun onClosing(code: Int, reason: String) {
        logTag?.let { Log.d(it, "onClosing : $code / $reason") }
        // A closing frame from the peer stops auto-reconnect and closes the socket; the scope
        // stays active so onClosed can still deliver its callback.
        autoReconnectJob?.cancel()
        webSocket?.close(NORMAL_CLOSURE_STATUS, "goodbye")
        webSocket = null
    }

    private fun onFailure(t: Throwable, response: Response?) {
        state = State.ERROR
        // Resumes a pending connect with the handshake's HTTP code, or -1 when OkHttp gives no
        // response.
        openContinuation?.resume(response?.code() ?: -1)
        openContinuation = null
        logTag?.let { Log.d(it, "onFailure: $t, message ${t.message}; response: $response") }
        launchUI(scope) {
            // On failure the listener gets a null code and the throwable, unlike onClosed, which
            // passes the code and a null throwable.
            onClosed?.let { it(null, t) }
            if (autoReconnect) startAutoReconnect()
        }
    }

    private fun onOpen(response: Response) {
        state = State.CONNECTED
        openContinuation?.resume(response.code())
        openContinuation = null
        logTag?.let { Log.d(it, "onOpen: $response") }
        launchUI(scope) { onOpen?.invoke() }
    }

    private fun onTextMessage(text: String) {
        logTag?.let { Log.d(it, "onTextMessage : $text") }
        launchUI(scope) { onReceive?.invoke(text) }
    }

    private fun startAutoReconnect() {
        // Several failures in a row must not start several reconnect loops at once.
        if (autoReconnectJob?.isActive == true) return
        autoReconnectJob = launchUI(scope) {
            // The do-while always waits at least one period. With 3_000L and the network back
            // after 7 s, hasConnection is checked at 3, 6 and 9 s, so connect runs at about 9 s.
            do delay(autoReconnectPeriod) while (!ConnectionObserver.hasConnection)
            connect()
            autoReconnectJob = null
        }
    }

    fun cancel() {
        // The isActive check avoids cancelling a scope that has already been cancelled.
        if (scope.isActive) scope.cancel()
        autoReconnectJob?.cancel()
        webSocket?.close(NORMAL_CLOSURE_STATUS, "goodbye")
        webSocket = null
    }

    suspend fun connect() = suspendCancellableCoroutine<Int> {
        state = State.CONNECTING
        val request = HttpHelper.request(url, headers = headers)
        logTag?.let { Log.d(it, "connecting: $url") }

        // Stored before newWebSocket so onOpen or onFailure can resume it once; both clear it so a
        // later callback cannot resume twice.
        openContinuation = it
        webSocket = HttpHelper.client(readTimeout, writeTimeout)
            .newWebSocket(request,this::onOpen, this::onTextMessage, this::onClosing, this::onClosed, this::onFailure)
    }

    fun send(text: String): Boolean {
        // Returns false when there is no socket or OkHttp refuses the message.
        val isSent = webSocket?.send(text) ?: false
        logTag?.let { if (isSent) Log.d(it, "Send event: $text") else Log.w(it, "Event not sent: $text") }
        return isSent
    }

    fun send(bytes: ByteString): Boolean {
        val isSent = webSocket?.send(bytes) ?: false
        logTag?.let { if (isSent) Log.d(it, "Send event: $bytes") else Log.w(it, "Event not sent: $bytes") }
        return isSent
    }

    /**
     * Runs with (code, null) after a normal close and with (null, throwable) after a failure.
     */
    var onClosed: ((code: Int?, t: Throwable?) -> Unit)? = null

    var onOpen: (() -> Unit)? = null

    /**
     * Runs through launchUI once for each text message received.
     */
    var onReceive: ((text: String) -> Unit)? = null

}
