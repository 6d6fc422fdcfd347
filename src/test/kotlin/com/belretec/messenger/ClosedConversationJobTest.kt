package com.belretec.messenger

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.belretec.messenger.R as MessengerR

/**
 * A conversation the agent closed: the chat says it is closed and its button starts a new conversation
 * with the host, in a new chat.
 */
@RunWith(RobolectricTestRunner::class)
class ClosedConversationJobTest {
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
    fun aConversationTheAgentClosedShowsSoAndItsButtonStartsANewOne() {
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
        val startButton = { screens().filterIsInstance<FrontpageFragment>().single().view?.findViewById<TextView>(MessengerR.id.buttonStartNewConversation) }
        start.await { startButton()?.isShown == true }
        startButton()!!.performClick()
        start.await { screens().any { it is ChatFragment } }
        val chat = screens().filterIsInstance<ChatFragment>().single()
        val input = chat.requireView().findViewById<EditText>(MessengerR.id.editTextSendANewMessage)
        start.await { input.isShown }
        input.setText("The door code fails")
        chat.requireView().findViewById<View>(MessengerR.id.imageButtonSendMessage).performClick()
        start.await { host.received.any { it.optString("type") == "deliver-message" } }

        // the agent closes the conversation: the chat says so and offers a new one
        host.endConversation(host.conversations.keys.single())
        start.await { "This conversation has been closed" in texts(chat.requireView()) }
        Thread.sleep(400)
        shown(chat.requireView()).single { it is Button && it.text.toString() == "Start a new conversation" }.performClick()
        start.await { screens().filterIsInstance<ChatFragment>().singleOrNull()?.let { it !== chat && it.view?.findViewById<View>(MessengerR.id.editTextSendANewMessage)?.isShown == true } == true }
        assertEquals(2, host.conversations.size)
    }

    /** The shown views within a view. */
    private fun shown(view: View): List<View> = listOf(view).filter { it.isShown } +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    /** The texts that a view shows, in order. */
    private fun texts(view: View): List<String> = shown(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
}
