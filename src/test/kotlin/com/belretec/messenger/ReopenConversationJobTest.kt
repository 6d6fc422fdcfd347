package com.belretec.messenger

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.chat.ChatFragment
import com.belretec.messenger.chat.ConnectionState
import com.belretec.messenger.chat.FrontpageFragment
import com.belretec.messenger.chat.KoinInitializer
import com.belretec.messenger.chat.MessengerKoinModule
import com.belretec.messenger.chat.SocketClient
import com.belretec.messenger.chat.TextMessage
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.android.core.R
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.presentation.main.DixaViewModel
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.drasalio3.ProgramStart.Companion.koin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messenger.MessengerHost
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.belretec.messenger.R as MessengerR

/**
 * Send a message in a conversation reopened from the front page: the customer's ongoing
 * conversation opens with its input. Written while the device is offline, the message shows as
 * failed to send; its sheet sends it again once the device is online, and the host confirms it.
 * After a second message and the agent's reply, reopened once more, the conversation shows the host's
 * history in its order, though the socket hands the new chat its last event (the reply) first.
 */
@RunWith(RobolectricTestRunner::class)
class ReopenConversationJobTest {
    @get:Rule val uncaught = NoUncaughtExceptions()
    private lateinit var start: ProgramStart
    private val host = MessengerHost()

    @Before
    fun setUp() {
        MessengerKoinModule.module.single<OkHttpClient> { host.client }
        start = ProgramStart()
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", "dixa_available_space_ids" to "s0;s1"))
    }

    @After
    fun tearDown() {
        start.stop()
        host.close()
    }

    @Test
    fun aMessageInTheReopenedConversationThatFailedOfflineIsSentFromItsSheet() {
        val conversationId = host.startConversation()
        start.signIn()
        val activity = start.launch()
        val store = activity.viewModelStore
        val launcher = store.keys().map { store[it] as ViewModel }.filterIsInstance<DixaViewModel>().single()
        CoroutineScope(Dispatchers.Main).launch { koin<ShowDixaLauncherUseCase>()() }
        start.await { launcher.state.isVisible }
        start.click(null, activity.findViewById(R.id.dixaLauncherButton))
        start.await { shadowOf(activity).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        fun screens() = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

        start.await { screens().any { it is FrontpageFragment } }
        // the host lists the conversation as ongoing, so the front page continues it
        val button = { screens().filterIsInstance<FrontpageFragment>().singleOrNull()?.view?.findViewById<TextView>(MessengerR.id.buttonStartNewConversation) }
        start.await { button()?.isShown == true && button()!!.text.toString() == "Continue the conversation" }
        button()!!.performClick()
        start.await { screens().any { it is ChatFragment } }
        val chat = screens().filterIsInstance<ChatFragment>().single()
        val input = chat.requireView().findViewById<EditText>(MessengerR.id.editTextSendANewMessage)
        start.await { input.isShown }

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val socket = KoinInitializer.koinApp.koin.get<SocketClient>()
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        start.await { socket.connectionState.value == ConnectionState.DISCONNECTED }
        input.setText("Still locked out")
        chat.requireView().findViewById<View>(MessengerR.id.imageButtonSendMessage).performClick()
        val list = chat.requireView().findViewById<RecyclerView>(MessengerR.id.recyclerViewChat)
        val status = { list.getChildAt(0).findViewById<TextView>(MessengerR.id.textViewDeliveryStatusLabel).text.toString() }
        start.await { list.childCount == 1 && status() == "Failed to send" }
        assertEquals(emptyList<String>(), sent())

        // a click on the failed message offers to send it again
        tap(list.getChildAt(0).findViewById<ViewGroup>(MessengerR.id.frameLayoutMessageContainer).getChildAt(0))
        start.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        start.await { socket.connectionState.value == ConnectionState.CONNECTED }
        tap(views(ShadowDialog.getLatestDialog().window!!.decorView).single { it is TextView && it.isShown && it.text.toString() == "Resend message" })
        start.await { status() == "Sent" }
        assertEquals(listOf(conversationId to "Still locked out"), sent())
        input.setText("The light is out too")
        tap(chat.requireView().findViewById(MessengerR.id.imageButtonSendMessage))
        start.await { sent().size == 2 && !list.isAnimating && list.childCount == 2 }

        // the customer leaves the chat by the toolbar's back arrow, the agent replies and the customer continues the conversation again:
        // the socket hands the new chat its last event, the reply, before the host's history (all three) comes
        tap(views(chat.requireView()).single { it is ImageView && it.isShown && it.width > 0 && it.drawable?.let { d -> shadowOf(d).createdFromResId } == MessengerR.drawable.ic_dixa_arrow_back })
        start.await { button()?.isShown == true }
        host.replyAsAgent("agent-7", conversationId, "Someone is on the way")
        start.await { (socket.events.replayCache.lastOrNull() as? TextMessage)?.text == "Someone is on the way" }
        host.historyDelayMillis = 500
        tap(button()!!)
        start.await { screens().filterIsInstance<ChatFragment>().singleOrNull()?.let { it !== chat && it.view != null } == true }
        val reopened = screens().filterIsInstance<ChatFragment>().single().requireView().findViewById<RecyclerView>(MessengerR.id.recyclerViewChat)
        start.await { !reopened.isAnimating && reopened.childCount == 3 }
        assertEquals(listOf("Still locked out", "The light is out too", "Someone is on the way"),
            (0 until 3).map { reopened.getChildAt(it).findViewById<TextView>(MessengerR.id.textViewMessage).text.toString() })
    }

    /** A tap a moment after the last, as a user's (the messenger drops a tap within 350 ms of the last one). */
    private fun tap(view: View) {
        Thread.sleep(400)
        view.performClick()
    }

    /** The view and all views within it. */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The customer's messages that reached the host: their conversation and text. */
    private fun sent() = host.received.filter { it.optString("type") == "deliver-message" }
        .map { it.getJSONObject("payload").let { p -> p.getString("conversation_id") to p.getJSONObject("content").getString("text") } }
}
