package com.belretec.messenger

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.chat.ChatFragment
import com.belretec.messenger.chat.FrontpageFragment
import com.belretec.messenger.chat.MessengerKoinModule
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
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.belretec.messenger.R as MessengerR

/**
 * Send a message and see the reply: from MainActivity's launcher the messenger's front page starts
 * a conversation, the chat screen sends what the user typed over the socket, the host confirms it,
 * and the agent's reply arrives over the socket into the chat's list. A tap on the sent message shows its time;
 * back on the front page, the agent's next reply shows as one unseen message.
 */
@RunWith(RobolectricTestRunner::class)
class SendMessageJobTest {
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
    fun aMessageTypedInTheChatIsSentAndTheAgentsReplyShows() {
        // the organization's knowledge base is Elevio's, where the chat looks up the articles that replies link
        host.useElevio("northwind-kb")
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
        val front = screens().filterIsInstance<FrontpageFragment>().single()
        // with no open conversation the front page's button starts a new one
        val startButton = { front.view?.findViewById<TextView>(MessengerR.id.buttonStartNewConversation) }
        start.await { startButton()?.isShown == true }
        startButton()!!.performClick()

        start.await { screens().any { it is ChatFragment } }
        val chat = screens().filterIsInstance<ChatFragment>().single()
        val input = chat.requireView().findViewById<EditText>(MessengerR.id.editTextSendANewMessage)
        // the input shows once the host has started the conversation and allows messaging in it
        start.await { input.isShown }
        input.setText("The door code fails")
        val send = chat.requireView().findViewById<ImageView>(MessengerR.id.imageButtonSendMessage)
        // the send control shows its picture
        assertNotNull(send.drawable)
        send.performClick()

        start.await { host.received.any { it.optString("type") == "deliver-message" } }
        val posted = host.received.last()
        val conversationId = posted.getJSONObject("payload").getString("conversation_id")
        assertEquals(setOf(conversationId), host.conversations.keys)
        assertEquals("The door code fails", posted.getJSONObject("payload").getJSONObject("content").getString("text"))
        val list = chat.requireView().findViewById<RecyclerView>(MessengerR.id.recyclerViewChat)
        // the host's confirmation marks the message sent
        start.await { list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(MessengerR.id.textViewDeliveryStatusLabel).text == "Sent" }
        assertEquals(listOf("The door code fails"), texts(list))
        // the toolbar has moved to its state for the started conversation: no unread badge (none unseen) and no typing indicator (nobody types)
        val toolbar = chat.requireView().findViewById<MotionLayout>(MessengerR.id.motionLayoutToolbar)
        start.await { toolbar.currentState == MessengerR.id.expanded_no_agent }
        assertEquals(listOf(false, false), listOf(MessengerR.id.textViewUnseenMessagesBadge, MessengerR.id.agentTypingIndicator).map { chat.requireView().findViewById<View>(it).isShown })
        // a tap on the message shows the time it was sent (the messenger drops a tap within 350 ms of the last one)
        val time = { list.getChildAt(0).findViewById<TextView>(MessengerR.id.textViewTimeStamp) }
        assertEquals(false, time().isShown)
        Thread.sleep(400)
        list.getChildAt(0).findViewById<ViewGroup>(MessengerR.id.frameLayoutMessageContainer).getChildAt(0).performClick()
        start.await { !list.isAnimating && list.childCount == 1 && time().isShown && time().text.isNotEmpty() }

        host.replyAsAgent("agent-7", conversationId, "We reset it, try again")
        start.await { !list.isAnimating && list.childCount == 2 }
        assertEquals(listOf("We reset it, try again", "Just now"), texts(list.getChildAt(1)))
        // a reply linking an article that the knowledge base no longer has still shows
        host.replyAsAgent("agent-7", conversationId, "See https://northwind.elevio.help/en/articles/42-door-codes")
        start.await { !list.isAnimating && list.childCount == 3 }
        assertEquals("See https://northwind.elevio.help/en/articles/42-door-codes", texts(list.getChildAt(2)).first())

        // the back arrow leads to the front page, whose badge counts the agent's next reply
        Thread.sleep(400)
        chat.requireView().findViewById<View>(MessengerR.id.imageViewArrowBack).performClick()
        start.await { screens().none { it is ChatFragment } }
        host.replyAsAgent("agent-7", conversationId, "Did it work?")
        val badge = { screens().filterIsInstance<FrontpageFragment>().single().view?.findViewById<TextView>(MessengerR.id.textViewUnseenMessagesBadge) }
        start.await { badge()?.isShown == true && badge()!!.text.isNotEmpty() }
        assertEquals("1", badge()!!.text.toString())
    }

    /** The texts that a row (or the list) shows, in order. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
