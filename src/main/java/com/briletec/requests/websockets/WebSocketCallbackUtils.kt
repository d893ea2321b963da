/*
 * Wraps OkHttp's web socket listener so a caller opens a socket by passing only the lambdas it
 * needs. Each listener callback drops the WebSocket argument and forwards the rest to the matching
 * lambda, and a null lambda makes that event do nothing.
 */
package com.briletec.requests.websockets

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

fun OkHttpClient.newWebSocket(request: Request,
                              onOpen: ((Response) -> Unit)? = null,
                              onMessage: ((String) -> Unit)? = null,
                              onClosing: ((Int, String) -> Unit)? = null,
                              onClosed: ((Int, String) -> Unit)? = null,
                              onFailure: ((Throwable, Response?) -> Unit)? = null): WebSocket {

    // This resolves to OkHttp's own newWebSocket taking a listener, not to this extension, because
    // member functions win over extensions.
    return this.newWebSocket(request, object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            onOpen?.invoke(response)
        }

        // Only text frames reach onMessage. Binary frames go to the inherited ByteString overload,
        // which is not overridden here.
        override fun onMessage(webSocket: WebSocket, text: String) {
            onMessage?.invoke(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            onClosing?.invoke(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            onClosed?.invoke(code, reason)
        }

        // The Response is nullable and is passed on unchanged.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            onFailure?.invoke(t, response)
        }
    })
}
