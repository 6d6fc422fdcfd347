package com.belretec.messenger

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.belretec.messenger.R as MessengerR
import com.belretec.messenger.chat.ArticleDetailsDialogFragment
import com.belretec.messenger.chat.FrontpageFragment
import com.belretec.messenger.chat.KnowledgeBaseSearchFragment
import com.belretec.messenger.chat.MessengerKoinModule
import com.belretec.messenger.chat.OverviewFragment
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

/**
 * Browse and search the knowledge base: from the messenger's front page (opened from MainActivity's launcher),
 * "Find articles" shows the native knowledge base's suggested articles and categories under their titles, and the connection; an article of one opens, shows its title and
 * rate buttons, and the host records the view; "Yes" rates it and its close control closes it; the search finds an article by a word of its text.
 */
@RunWith(RobolectricTestRunner::class)
class KnowledgeBaseJobTest {
    @get:Rule val uncaught = NoUncaughtExceptions()
    private lateinit var start: ProgramStart
    private val host = MessengerHost()

    @Before
    fun setUp() {
        MessengerKoinModule.module.single<OkHttpClient> { host.client }
        host.addArticle(MessengerHost.Article("a1", "Connecting to the Wi-Fi", "<p>Choose the network <b>Lobby</b>.</p>", listOf("wifi")))
        host.addArticle(MessengerHost.Article("a2", "Booking a meeting room", "<p>Rooms are booked at the reception.</p>", emptyList()))
        host.addCategory(MessengerHost.Category("c1", "Internet", listOf("a1")))
        start = ProgramStart()
        // The phone is used by touch: a field takes focus when tapped, not by itself when its screen shows.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", "dixa_available_space_ids" to "s0;s1"))
    }

    @After
    fun tearDown() {
        start.stop()
        host.close()
    }

    @Test
    fun findArticlesShowsTheCategoriesOpensAnArticleAndSearchFindsOne() {
        start.signIn()
        val activity = start.launch()
        val store = activity.viewModelStore
        val launcher = store.keys().map { store[it] as ViewModel }.filterIsInstance<DixaViewModel>().single()
        CoroutineScope(Dispatchers.Main).launch { koin<ShowDixaLauncherUseCase>()() }
        start.await { launcher.state.isVisible }
        start.click(null, activity.findViewById(R.id.dixaLauncherButton))
        start.await { shadowOf(activity).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        fun screens(fm: FragmentManager = home.supportFragmentManager): List<Fragment> =
            fm.fragments.flatMap { listOf(it) + screens(it.childFragmentManager) }

        start.await { screens().filterIsInstance<FrontpageFragment>().any { it.view?.findViewById<TextView>(MessengerR.id.textViewTitle)?.text?.toString() == "Hi there" } }
        tap(screens().filterIsInstance<FrontpageFragment>().single().requireView().findViewById(MessengerR.id.buttonFindArticles))

        // The overview lists the host's categories; a tap on one shows its articles, a tap on an article opens it.
        start.await { screens().any { it is OverviewFragment } }
        val overview = screens().filterIsInstance<OverviewFragment>().single()
        // While it is started, the overview shows the socket's connection: connected, its refresh button can be used.
        val refresh = overview.requireView().findViewById<ViewGroup>(MessengerR.id.includeErrorContent).findViewById<TextView>(MessengerR.id.buttonRefresh)
        start.await { refresh.isEnabled && refresh.text.toString() == "Refresh" }
        // its two sections under their titles
        assertEquals(listOf("Suggested articles", "Popular topics"), listOf(MessengerR.id.includeSuggestedArticles, MessengerR.id.includeCurrentTopics)
            .map { overview.requireView().findViewById<ViewGroup>(it).findViewById<TextView>(MessengerR.id.textViewBulletinBoardTitle).text.toString() })
        val suggested = overview.requireView().findViewById<ViewGroup>(MessengerR.id.includeSuggestedArticles).findViewById<RecyclerView>(MessengerR.id.recyclerViewBoardItem)
        row(suggested, "Booking a meeting room")
        val topics = overview.requireView().findViewById<ViewGroup>(MessengerR.id.includeCurrentTopics).findViewById<RecyclerView>(MessengerR.id.recyclerViewBoardItem)
        tap(row(topics, "Internet"))
        tap(row(topics, "Connecting to the Wi-Fi"))
        start.await { screens().any { it is ArticleDetailsDialogFragment } && host.views.contains("a1") }
        val article = screens().filterIsInstance<ArticleDetailsDialogFragment>().single()
        fun part(id: Int) = article.requireView().findViewById<View>(id)
        start.await { (part(MessengerR.id.textViewTitle) as TextView).text.toString() == "Connecting to the Wi-Fi" }
        // Once its page shows (the web view's part: Robolectric's shows no page by itself), the article shows with its rate buttons.
        val page = part(MessengerR.id.webViewContent) as WebView
        page.webViewClient.onPageCommitVisible(page, "file:///android_asset/")
        start.await { listOf(MessengerR.id.textViewTitle, MessengerR.id.buttonPositive, MessengerR.id.buttonNegative).all { part(it).isShown } }
        // The question above the rate buttons, and "Yes" rates the article as helpful.
        shows(article.requireView(), "Was this article helpful?")
        shows(article.requireView(), "No")
        tap(shows(article.requireView(), "Yes"))
        start.await { host.rates.contains("a1" to "POSITIVE") }
        // Its close control (a picture with a size) closes it, back to the overview.
        val close = part(MessengerR.id.imgClose)
        start.await { close.isShown && close.width > 0 && close.height > 0 }
        tap(close)
        start.await { screens().none { it is ArticleDetailsDialogFragment } && overview.requireView().isShown }

        // The search field leads to the search, which finds an article by its text.
        overview.requireView().findViewById<EditText>(MessengerR.id.editTextSearch).requestFocus()
        start.await { screens().any { it is KnowledgeBaseSearchFragment && it.isResumed } }
        val search = screens().filterIsInstance<KnowledgeBaseSearchFragment>().single()
        search.requireView().findViewById<EditText>(MessengerR.id.editTextSearch).setText("reception")
        val results = search.requireView().findViewById<RecyclerView>(MessengerR.id.recyclerViewSearchArticles)
        row(results, "Booking a meeting room")
        assertEquals(listOf("a1"), host.views)
    }

    /** A tap, as far from the last as a user's (the messenger drops taps within 200 ms of one another). */
    private fun tap(view: View) {
        Thread.sleep(250)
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

    /** The row of [list] that shows [text], once it is laid out. */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        start.await {
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { child ->
                child.findViewById<TextView>(MessengerR.id.textViewItemTitle)?.text?.toString() == text
            }
            found != null
        }
        return found!!
    }
}
