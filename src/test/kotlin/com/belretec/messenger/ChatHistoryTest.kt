/*
 * Builds the messenger's chat stack by hand on a Koin graph whose Retrofit points at the local
 * MessengerHost, then runs it against that host. Each test first asks the host for a session token
 * and stores it in the auth preferences. The first test seeds an agent reply on the host and an
 * unsent message in shared preferences, then fetches conversation c1 and reduces it into a
 * ConversationState. The second test uploads a file through the same repository and compares the
 * host's answer with the local file.
 */
package com.belretec.messenger

import com.belretec.messenger.chat.AgentId
import com.belretec.messenger.chat.AppModule2
import com.belretec.messenger.chat.AppModules
import com.belretec.messenger.chat.AttachmentDownloader
import com.belretec.messenger.chat.AuthPreferences
import com.belretec.messenger.chat.ConversationHistoryFetcher
import com.belretec.messenger.chat.ConversationState
import com.belretec.messenger.chat.FileCopier
import com.belretec.messenger.chat.Helpers
import com.belretec.messenger.chat.MessageStateReducer
import com.belretec.messenger.chat.MessengerChatRepository
import com.belretec.messenger.chat.NetworkConnection
import com.belretec.messenger.chat.NoEffect
import com.belretec.messenger.chat.PingPongMonitor
import com.belretec.messenger.chat.ReceivedMessage
import com.belretec.messenger.chat.SendMessage
import com.belretec.messenger.chat.SessionPreferences
import com.belretec.messenger.chat.SessionRepository
import com.belretec.messenger.chat.SocketClient
import com.belretec.messenger.chat.SocketComponent
import com.belretec.messenger.chat.SocketState
import com.belretec.messenger.chat.TextMessage
import com.belretec.messenger.chat.TextMessage3
import com.belretec.messenger.chat.UnsentMessage
import com.belretec.messenger.chat.UnsentMessageStore
import com.belretec.messenger.chat.ViewModelModule
import com.belretec.messenger.chat.applicationComponent
import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.chat.data.network.FileUploadService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messenger.MessengerHost
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A conversation's history comes into the chat's store as ChatComponent takes it: fetched from the
 * chat host (MessengerChatRepository, ConversationHistoryFetcher), folded into the conversation's
 * state with the messages still waiting to be sent (MessageStateReducer). The agent's reply shows
 * as received; a message the history lacks stays in the list as not sent, and in the store.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest {
    /**
     * Local chat host; its baseUrl feeds the Retrofit module below, and tearDown closes it.
     */
    private val host = MessengerHost()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A standalone koinApplication rather than a global start, so closing it in tearDown leaves no
     * Koin state for the next test.
     */
    private val koin = koinApplication {
        androidContext(context)
        // The extra module supplies a Retrofit bound to the host, with a lenient converter built
        // on the graph's own Moshi.
        modules(applicationComponent, AppModules.appModule, AppModule2.module, ViewModelModule.viewModelModule,
            module { single<Retrofit> { Retrofit.Builder().baseUrl(host.baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()).asLenient()).build() } })
    }.koin

    @After
    fun tearDown() {
        koin.close()
        host.close()
    }

    /**
     * Runs a suspend call on the test thread and fails after 5 s instead of hanging if the host
     * never answers.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(5_000) { block() } }

    @Test
    fun historyAndUnsentMessagesComeIntoTheConversation() {
        val session = koin.get<SessionPreferences>() as SessionRepository
        AuthPreferences.createPreferences(context).edit()
            .putString("session_token", await { session.requestSessionToken(null, null) }).commit()
        host.replyAsAgent("agent-7", "c1", "We reset it, try again")
        val moshi = koin.get<Moshi>()
        val waiting = listOf(UnsentMessage("c1", TextMessage3("Still locked out", "m2")))
        // Writes the unsent list straight into the preferences file and key that
        // UnsentMessageStore reads, in Moshi's List<UnsentMessage> form, so loadUnsentMessages
        // returns it unchanged.
        context.getSharedPreferences("dixa_unsent_messages_preferences", 0).edit().putString("unsent_messages",
            moshi.adapter<List<UnsentMessage>>(Types.newParameterizedType(List::class.java, UnsentMessage::class.java)).toJson(waiting)).commit()
        val retrofit = koin.get<Retrofit>()
        val unsent = UnsentMessageStore(context, moshi)
        val socket = SocketClient(OkHttpClient(), moshi, koin.get())
        val sockets = SocketComponent(NetworkConnection(context), socket, koin.get(), PingPongMonitor(socket), koin.get())
        val repository = MessengerChatRepository(sockets, Helpers(), retrofit.create(FileUploadService::class.java),
            FileCopier(context), session, retrofit.create(ChatService::class.java), unsent, koin.get())

        // The !! fails the test if fetch returns null. The host's only message for c1 is the agent
        // reply, so the history holds exactly one.
        val history = runBlocking { withTimeout(5_000) { ConversationHistoryFetcher(repository, "c1").fetch(this) } }!!
        assertEquals("agent-7", ((history.single() as TextMessage).sender as AgentId).id)
        // the history does not hold the waiting message, so it is still to be sent
        assertEquals(waiting, unsent.loadUnsentMessages())

        // Starting state for c1 with no messages and the socket OPEN.
        val empty = ConversationState("c1", emptyList(), null, null, emptyMap(), SocketState.OPEN, true, 0, false)
        // reduce merges the fetched history with the outgoing parts of the unsent messages. The
        // received reply lands at index 0 and the unsent text at index 1, as a SendMessage whose
        // delivery state is NoEffect.
        val state = MessageStateReducer(AttachmentDownloader(context, FileCopier(context), koin.get()))
            .reduce(empty, history, unsent.loadUnsentMessages().map { it.outgoingMessage })
        assertEquals("We reset it, try again", (state.messages[0] as ReceivedMessage).text)
        val notSent = state.messages[1] as SendMessage
        assertEquals("Still locked out", notSent.text)
        assertEquals(NoEffect.instance, notSent.deliveryState)
    }

    /** A picked file goes to the files host; its answer is what an attachment message and a form's file carry. */
    @Test
    fun uploadedFileComesBackWithItsChecksum() {
        val session = koin.get<SessionPreferences>() as SessionRepository
        AuthPreferences.createPreferences(context).edit()
            .putString("session_token", await { session.requestSessionToken(null, null) }).commit()
        // Rebuilt on host.client, which the upload needs to reach the host; host.files then holds
        // what arrived.
        val retrofit = koin.get<Retrofit>().newBuilder().client(host.client).build()
        val socket = SocketClient(OkHttpClient(), koin.get(), koin.get())
        val sockets = SocketComponent(NetworkConnection(context), socket, koin.get(), PingPongMonitor(socket), koin.get())
        val repository = MessengerChatRepository(sockets, Helpers(), retrofit.create(FileUploadService::class.java),
            FileCopier(context), session, retrofit.create(ChatService::class.java), UnsentMessageStore(context, koin.get()), koin.get())
        // A small file in filesDir; Uri.fromFile turns it into the file Uri that uploadFile takes.
        val picked = java.io.File(context.filesDir, "invoice.pdf").apply { writeText("%PDF invoice") }

        val uploaded = await { repository.uploadFile(android.net.Uri.fromFile(picked)) }.single()
        assertEquals("invoice.pdf", uploaded.fileName)
        // The checksum must match the SHA-256 that FileCopier computes over the same file, and
        // size must equal its byte length.
        assertEquals(FileCopier(context).computeSha256(picked), uploaded.checksum)
        assertEquals(picked.length(), uploaded.size)
        // The host kept exactly one file, with the original bytes.
        assertEquals("%PDF invoice", String(host.files.values.single()))
    }
}
