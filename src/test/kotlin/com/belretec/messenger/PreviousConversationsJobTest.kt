package com.belretec.messenger

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.belretec.messenger.R as MessengerR
import com.belretec.messenger.chat.FrontpageFragment
import com.belretec.messenger.chat.MessengerKoinModule
import com.belretec.messenger.chat.PreviousConversationsSheet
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * See a previous conversation: a conversation the host has closed is listed on the messenger's front page under
 * "View previous conversations", whose sheet shows it under its header; the sheet's close control closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PreviousConversationsJobTest {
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
    fun aClosedConversationIsListedUnderViewPreviousConversations() {
        host.endConversation(host.startConversation())
        start.signIn()
        val activity = start.launch()
        val store = activity.viewModelStore
        val viewModel = store.keys().map { store[it] as ViewModel }.filterIsInstance<DixaViewModel>().single()
        CoroutineScope(Dispatchers.Main).launch { koin<ShowDixaLauncherUseCase>()() }
        start.await { viewModel.state.isVisible }
        start.click(null, activity.findViewById(R.id.dixaLauncherButton))
        start.await { shadowOf(activity).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        fun screens(fm: FragmentManager = home.supportFragmentManager): List<Fragment> =
            fm.fragments.flatMap { listOf(it) + screens(it.childFragmentManager) }

        start.await { screens().any { it is FrontpageFragment } }
        val frontPage = screens().filterIsInstance<FrontpageFragment>().single()
        tap(shows(frontPage.requireView(), "View previous conversations"))
        start.await { screens().any { it is PreviousConversationsSheet && it.view != null } }
        val sheet = screens().filterIsInstance<PreviousConversationsSheet>().single().requireView()
        shows(sheet, "Previous conversations")
        // The closed conversation is its one row (a conversation without an agent shows no name).
        val list = sheet.findViewById<ViewGroup>(MessengerR.id.recyclerViewPreviousConversations)
        start.await { list.childCount == 1 && list.getChildAt(0).isShown && list.getChildAt(0).height > 0 }
        // Its close control (a picture with a size) closes it, back to the front page.
        val close = sheet.findViewById<View>(MessengerR.id.imageViewClosePreviousConversations)
        start.await { close.isShown && close.width > 0 && close.height > 0 }
        tap(close)
        start.await { screens().none { it is PreviousConversationsSheet } && frontPage.requireView().isShown }
    }

    /** A tap a moment after the last, as a user's (the messenger drops a tap within 350 ms of the last one). */
    private fun tap(view: View) {
        Thread.sleep(400)
        view.performClick()
    }

    /** The view under [root] that shows [text], once the user sees it. */
    private fun shows(root: View, text: String): View {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        var found: View? = null
        start.await {
            found = all(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }
            found != null
        }
        return found!!
    }
}
