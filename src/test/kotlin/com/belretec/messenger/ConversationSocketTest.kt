package com.belretec.messenger

import com.belretec.messenger.chat.AgentId
import com.belretec.messenger.chat.AppModules
import com.belretec.messenger.chat.AttachmentDownloader
import com.belretec.messenger.chat.BaseEntity2
import com.belretec.messenger.chat.ChatSent
import com.belretec.messenger.chat.ConnectionState
import com.belretec.messenger.chat.ConversationStore
import com.belretec.messenger.chat.ReceivedMessage
import com.belretec.messenger.chat.ReplaceEffect
import com.belretec.messenger.chat.SendMessage
import com.belretec.messenger.chat.Sent
import com.belretec.messenger.chat.SocketClient
import com.belretec.messenger.chat.TextMessage
import com.belretec.messenger.chat.TextMessage3
import com.belretec.messenger.chat.UserSender
import com.belretec.messenger.chat.applicationComponent
import com.belretec.messenger.network.entity.event.DeliverMessageMapper
import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messenger.MessengerHost
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Send a message and see the agent's reply arrive, through the messenger's own socket client
 * (SocketClient, its Moshi from AppModules, EventMapper; the client's host is sent to the stand-in)
 * and the conversation's store (ConversationStore, the chat items the conversation screen shows).
 * No file that compiles yet routes the socket's events into the store (ChatComponent does not
 * compile), so the test hands each event to the store's handler for it.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationSocketTest {
    private val host = MessengerHost()
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(applicationComponent, AppModules.appModule)
    }.koin
    private val toHost = host.baseUrl.toHttpUrl()
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme("http").host(toHost.host).port(toHost.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()
    private val socket = SocketClient(client, koin.get<Moshi>(), koin.get<CoroutineScope>())
    private val store = ConversationStore("c1", koin.get(),
        AttachmentDownloader(RuntimeEnvironment.getApplication(), koin.get(), koin.get()))

    @After
    fun tearDown() {
        socket.disconnect()
        host.close()
    }

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(5_000) { block() } }

    private fun event(match: (BaseEntity2) -> Boolean) = await { socket.events.filter(match).first() }

    @Test
    fun sentMessageIsConfirmedAndTheAgentReplyArrives() {
        socket.connect(host.sessionToken)
        await { socket.connectionState.first { it == ConnectionState.CONNECTED } }

        val typed = TextMessage3("The door code fails", "m1")
        store.updateDeliveryState(typed, ReplaceEffect.instance)
        socket.sendEvent(DeliverMessageMapper.toDeliverMessage(
            TextMessage(typed.messageId, "c1", UserSender, null, null, typed.text, null, null, null)))
        val sent = event { it is ChatSent } as ChatSent
        assertEquals("m1", sent.messageId)
        store.onMessageSent(sent.messageId, sent.timestamp)
        val posted = host.received.single()
        assertEquals("user", posted.getJSONObject("sender").getString("from"))
        assertEquals("The door code fails", posted.getJSONObject("payload").getJSONObject("content").getString("text"))

        host.replyAsAgent("agent-7", "c1", "We reset it, try again")
        val reply = event { it is TextMessage } as TextMessage
        assertEquals("c1", reply.conversationId)
        assertEquals("agent-7", (reply.sender as AgentId).id)
        assertEquals("We reset it, try again", reply.text)

        store.onMessageReceived(reply)
        val items = await { store.stateFlow.first { it.messages.size == 2 } }.messages
        assertEquals(Sent(sent.timestamp), (items[0] as SendMessage).deliveryState)
        assertEquals("We reset it, try again", (items[1] as ReceivedMessage).text)
    }

    @Test
    fun unknownEventTypesAreSkipped() {
        assertNull(koin.get<Moshi>().adapter(WsEventDto::class.java).fromJson("""{"type":"no-such-event"}"""))
    }
}
