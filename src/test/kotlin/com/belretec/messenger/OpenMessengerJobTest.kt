package com.belretec.messenger

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.belretec.messenger.R as MessengerR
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Open the messenger: the support-chat launcher of MainActivity (in a space that the remote config offers it in)
 * opens the messenger's home, whose first screen is the front page. Left and opened again, it counts an agent's reply once.
 */
@RunWith(RobolectricTestRunner::class)
class OpenMessengerJobTest {
    @get:Rule val uncaught = NoUncaughtExceptions()
    private lateinit var start: ProgramStart
    private val host = MessengerHost()

    @Before
    fun setUp() {
        // The messenger's hosts are the stand-in's (App starts the messenger after this): the last module it loads gives its client.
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
    fun theLauncherOfMainActivityOpensTheMessengersFrontPage() {
        val conversationId = host.startConversation()
        start.signIn()
        val activity = start.launch()
        val store = activity.viewModelStore
        val viewModel = store.keys().map { store[it] as ViewModel }.filterIsInstance<DixaViewModel>().single()

        CoroutineScope(Dispatchers.Main).launch { koin<ShowDixaLauncherUseCase>()() }
        start.await { viewModel.state.isVisible }
        fun open(): ActivityController<DixaMessengerHomeActivity> {
            start.click(null, activity.findViewById(R.id.dixaLauncherButton))
            start.await { shadowOf(activity).peekNextStartedActivity() != null }
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(DixaMessengerHomeActivity::class.java.name, opened.component?.className)
            return Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, opened).setup()
        }
        host.conversationsDown = true
        var home = open()
        fun frontPage() = home.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FrontpageFragment>().singleOrNull()
        // The real home hosts the messenger's screens; its first is the front page, loading the organization's settings from the stand-in.
        start.await { frontPage() != null }
        start.await { host.requests.any { it.startsWith("GET /v1/settings/") } }
        // The host fails the customer's conversations: the error panel shows, and stays after a Refresh while it still fails.
        val error = { frontPage()!!.requireView().findViewById<View>(MessengerR.id.include_frontpage_error) }
        val asked = { host.requests.count { it == "GET /v1/conversations" } }
        fun refresh() {
            Thread.sleep(400) // a tap a moment after the last, as a user's
            error().findViewById<View>(MessengerR.id.buttonRefreshFrontpage).performClick()
        }
        start.await { error().isShown }
        val before = asked()
        refresh()
        start.await { asked() > before }
        val answered = System.currentTimeMillis() + 500
        start.await { System.currentTimeMillis() > answered }
        assertTrue(error().isShown)
        // Once the host answers, Refresh loads the front page.
        host.conversationsDown = false
        refresh()
        // The front page loads once the socket has verified the customer, anonymous as the settings allow: it greets as they say.
        start.await { frontPage()?.view?.findViewById<TextView>(MessengerR.id.textViewTitle)?.text?.toString() == "Hi there" }
        assertEquals(listOf("ANONYMOUS"), host.identities)
        assertFalse(error().isShown)
        assertEquals("Find articles", frontPage()!!.requireView().findViewById<TextView>(MessengerR.id.buttonFindArticles).text.toString())

        // The customer leaves by the front page's close control (the system then ends the home) and opens it twice more.
        repeat(2) {
            val close = frontPage()!!.requireView().findViewById<View>(MessengerR.id.imageViewCloseFrontPage)
            start.await { close.isShown && close.width > 0 }
            Thread.sleep(400) // a tap a moment after the last, as a user's (the messenger drops a tap within 350 ms)
            close.performClick()
            start.await { home.get().isFinishing }
            home.pause().stop().destroy()
            home = open()
            start.await { frontPage()?.view?.findViewById<TextView>(MessengerR.id.buttonStartNewConversation)?.text?.toString() == "Continue the conversation" }
        }
        // The agent replies once: the front page's badge counts one unseen message, and each connection verified the customer once.
        host.replyAsAgent("agent-7", conversationId, "Someone is on the way")
        val badge = { frontPage()!!.requireView().findViewById<TextView>(MessengerR.id.textViewUnseenMessagesBadge) }
        start.await { badge().isShown && badge().text.isNotEmpty() }
        val settled = System.currentTimeMillis() + 1500
        start.await { System.currentTimeMillis() > settled }
        assertEquals("1", badge().text.toString())
        // (an opening left before its reconnection began has none of its own)
        assertEquals(List(host.requests.count { it == "GET /" }) { "ANONYMOUS" }, host.identities)
    }
}
