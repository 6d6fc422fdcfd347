/*
 * Keeps one OkHttp WebSocket to the chat server, publishes its state in connectionState, and turns
 * incoming JSON into domain events on the events flow. connect and disconnect replace or close the
 * socket under the instance lock, and the listener callbacks then report opening, messages,
 * closure and failure. The socket field is shared between callers and OkHttp's threads, so it is
 * volatile and is changed only while synchronized on this. Outgoing events go through the same
 * Moshi adapter used to parse incoming messages.
 */
package com.belretec.messenger.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.belretec.messenger.network.entity.event.WsEventDto
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class SocketClient(
    private val httpClient: OkHttpClient,
    private val moshi: Moshi,
    private val scope: CoroutineScope
) : WebSocketListener(), FormRuleSet {

    @Volatile
    private var socket: WebSocket? = null

    val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * A replay of 1 gives a late subscriber the most recent event as soon as it starts collecting.
     */
    val events = MutableSharedFlow<BaseEntity2>(replay = 1)
    private val jsonAdapter by lazy {
        createJsonAdapter(this@SocketClient)
    }

    /**
     * Pairs the shared events flow with the requested class.
     */
    fun eventsOfType(eventClass: KClass<*>): TypedFlowWrapper {
        val flow = this.events
        return TypedFlowWrapper(TypedFlow(flow, eventClass))
    }

    fun sendEvent(event: TitledItem) {
        val json = jsonAdapter.toJson(event)
        // OkHttp's send returns false once the socket is closing or closed. With no socket, the
        // result is also false, so the event is logged as rejected.
        var success = this.socket?.send(json) ?: false
        if (success) {
            Logger.debug("Socket event sent: " + json)
        } else {
            Logger.error("Socket rejected event: " + json)
        }
    }

    fun disconnect() {
        Logger.debug("Close socket")
        synchronized(this) {
            // Clearing the field means the later onClosed for this socket passes the identity
            // check in releaseSocketLocked and marks the state disconnected.
            closeSocketLocked(this)
        }
    }

    fun connect(sessionToken: String) {
        synchronized(this) {
            openSocket(this, sessionToken)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        val scope = this.scope
        // onOpen runs on OkHttp's thread, so the state update is handed to the scope.
        scope.launch {
            connectionState.emit(ConnectionState.CONNECTED)
        }
        Logger.debug("Socket opened")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Logger.log(2, "Socket failure", null, t)
        onSocketGone(webSocket)
        t.printStackTrace()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        try {
            // A null parse result falls through without logging, while a thrown parse error is
            // caught and logged below.
            val event = jsonAdapter.fromJson(text)
            if (event != null) {
                val domainEvent = event.toDomain()
                if (domainEvent == null) {
                    val message = "Incoming socket message parsing error. Can\'t parse WS event: " + event
                    Logger.log(6, message, null, null)
                    return
                }
                val scope = scope
                // started on the socket's thread, so the events reach the flow in the order they came
                // (conversation-started, then messaging-allowed, which the new conversation's store replays)
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    EmitEventLambda(this@SocketClient, domainEvent).invoke()
                }
                Logger.debug("Incoming socket message: " + text)
                return
            }
        } catch (e: Exception) {
            Logger.log(6, "Incoming socket message parsing error: " + e, null, null)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Logger.debug("Socket closed, code: " + code)
        onSocketGone(webSocket)
    }

    private fun onSocketGone(socket: WebSocket) = synchronized(this) {
        releaseSocketLocked(this, socket)
    }

    companion object {

        /**
         * The adapter is built for WsEventDto but is used under the TitledItem type for both
         * sending and parsing; the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        private fun createJsonAdapter(client: SocketClient): JsonAdapter<TitledItem> =
            client.moshi.adapter(WsEventDto::class.java) as JsonAdapter<TitledItem>

        private fun closeSocketLocked(client: SocketClient) {
            val webSocket = client.socket
            // Code 1000 is the normal-closure status.
            webSocket?.close(1000, null)
            client.socket = null
        }

        private fun openSocket(client: SocketClient, sessionToken: String) {
            // A callback from the cancelled socket that arrives after the new one is stored fails
            // the identity check in releaseSocketLocked and leaves the state untouched.
            client.socket?.cancel()
            client.socket = null
            val request = Request.Builder()
                    .url("wss://chat-ws.example/?sessionToken=" + sessionToken)
                    .build()
            // emitted on this thread before the socket starts, so a fast onOpen's CONNECTED is not overwritten by a late CONNECTING
            client.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                ConnectingStateUpdater(client).run()
            }
            client.socket = client.httpClient.newWebSocket(request, client)
            Logger.debug("Socket connection started")
        }

        private fun releaseSocketLocked(client: SocketClient, socket: WebSocket) {
            // For example, with socket B current, a late onClosed from an earlier socket A only
            // logs and returns, leaving B and the connection state alone.
            if (client.socket != null && client.socket !== socket) {
                Logger.error("already have another connection, skipping")
            } else {
                // The state change runs on the scope, while the field is cleared right away under
                // the lock.
                client.scope.launch {
                    client.markDisconnected()
                }
                client.socket = null
            }
        }
    }
}
