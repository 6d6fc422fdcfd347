package com.belretec.messenger

import com.belretec.messenger.chat.FormFieldAdapters
import com.belretec.messenger.chat.FormValidationAdapters
import com.belretec.messenger.chat.SenderAdapterFactory
import com.belretec.messenger.chat.WsEventAdapters
import com.belretec.messenger.chat.WsEventAdapters2
import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import messenger.MessengerHost
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Send a message over the messenger's socket and see the agent's reply event arrive. */
@RunWith(RobolectricTestRunner::class)
class ConversationSocketTest {
    private val host = MessengerHost()
    private val client = OkHttpClient()

    // The messenger's event adapters, in the order its Moshi module adds them.
    private val moshi: Moshi = Moshi.Builder()
        .add(WsEventAdapters.adapterFactoryLazy.value)
        .add(WsEventAdapters2.factory.value as PolymorphicJsonAdapterFactory<*>)
        .add(SenderAdapterFactory.senderAdapter.value as PolymorphicJsonAdapterFactory<*>)
        .add(FormFieldAdapters.fieldAdapter.value as PolymorphicJsonAdapterFactory<*>)
        .add(FormValidationAdapters.adapterFactory.value as PolymorphicJsonAdapterFactory<*>)
        .add(KotlinJsonAdapterFactory())
        .build()
    private val events: JsonAdapter<WsEventDto> = moshi.adapter(WsEventDto::class.java)

    private val incoming = LinkedBlockingQueue<WsEventDto>()
    private val closed = LinkedBlockingQueue<Int>()

    private fun open(url: String): WebSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            events.fromJson(text)?.let { incoming += it }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            closed += code
        }
    })

    @After
    fun tearDown() {
        client.dispatcher.executorService.shutdown()
        host.close()
    }

    @Test
    fun sentMessageIsConfirmedAndTheAgentReplyArrives() {
        val socket = open(host.socketUrl)
        val message = WsEventDto.DeliverMessage(
            sender = WsEventDto.DeliverMessage.Sender.User(),
            payload = WsEventDto.DeliverMessage.Payload.Text(
                messageId = "m1",
                conversationId = "c1",
                content = WsEventDto.DeliverMessage.Payload.Text.Content(title = null, text = "The door code fails", contentType = null),
                timestamp = null,
            ),
        )
        socket.send(events.toJson(message))

        val sent = incoming.poll(5, TimeUnit.SECONDS) as WsEventDto.MessageSent
        assertEquals("m1", sent.payload.messageId)
        val posted = host.received.single()
        assertEquals("deliver-message", posted.getString("type"))
        assertEquals("user", posted.getJSONObject("sender").getString("from"))
        assertEquals("The door code fails", posted.getJSONObject("payload").getJSONObject("content").getString("text"))

        host.replyAsAgent("agent-7", "c1", "We reset it, try again")
        val reply = incoming.poll(5, TimeUnit.SECONDS) as WsEventDto.DeliverMessage
        assertEquals("agent-7", (reply.sender as WsEventDto.DeliverMessage.Sender.Agent).agentId)
        val text = reply.payload as WsEventDto.DeliverMessage.Payload.Text
        assertEquals("c1", text.conversationId)
        assertEquals("We reset it, try again", text.content.text)
        socket.close(1000, null)
        assertEquals(1000, closed.poll(5, TimeUnit.SECONDS))

        // The conversation read back over REST holds both messages, in the socket's event shapes.
        val chat = Retrofit.Builder().client(client).baseUrl(host.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ChatService::class.java)
        val history = runBlocking { chat.getConversationState("c1", host.sessionToken) }.items
        assertEquals(listOf("The door code fails", "We reset it, try again"),
            history.map { ((it as WsEventDto.DeliverMessage).payload as WsEventDto.DeliverMessage.Payload.Text).content.text })
    }

    @Test
    fun unknownEventTypesAreSkippedAndAStaleSessionIsRefused() {
        assertEquals(null, events.fromJson(JSONObject().put("type", "no-such-event").toString()))

        val refused = LinkedBlockingQueue<Int>()
        client.newWebSocket(Request.Builder().url(host.socketUrl.replace(host.sessionToken, "old")).build(), object : WebSocketListener() {
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
                refused += response?.code ?: -1
            }
        })
        assertTrue(refused.poll(5, TimeUnit.SECONDS) == 401)
    }
}
