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
import com.belretec.messenger.chat.ArticleFeedbackDialog
import com.belretec.messenger.chat.FrontpageFragment
import com.belretec.messenger.chat.KnowledgeBaseSearchFragment
import com.belretec.messenger.chat.MessengerKoinModule
import com.belretec.messenger.chat.OverviewFragment2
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
 * The Elevio knowledge base: from the messenger's front page (opened from MainActivity's launcher) of an organization
 * whose knowledge base is Elevio's, "Find articles" shows its suggested articles and its categories; an article of one
 * opens and the host records the view; a rating is recorded, a blank comment is refused and a written one recorded;
 * the search finds an article by a word of its text.
 */
@RunWith(RobolectricTestRunner::class)
class ElevioKnowledgeBaseJobTest {
    @get:Rule val uncaught = NoUncaughtExceptions()
    private lateinit var start: ProgramStart
    private val host = MessengerHost()

    @Before
    fun setUp() {
        MessengerKoinModule.module.single<OkHttpClient> { host.client }
        host.addArticle(MessengerHost.Article("e1", "Laundry room hours", "<p>The laundry room opens at <b>seven</b>.</p>", listOf("laundry")))
        host.addArticle(MessengerHost.Article("e2", "Parking permits", "<p>Permits are issued by the caretaker.</p>", emptyList()))
        host.addCategory(MessengerHost.Category("k1", "Shared spaces", listOf("e1")))
        host.addCategory(MessengerHost.Category("k2", "Cars", listOf("e2")))
        host.useElevio("northwind-kb")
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
    fun findArticlesShowsTheOverviewAnArticleTakesARatingAndACommentAndSearchFindsOne() {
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
        val findArticles = screens().filterIsInstance<FrontpageFragment>().single().requireView().findViewById<View>(MessengerR.id.buttonFindArticles)
        start.await { findArticles.isShown }
        tap(findArticles)

        // The overview suggests the host's articles and lists its categories; a tap on one shows its articles.
        start.await { screens().any { it is OverviewFragment2 } }
        val overview = screens().filterIsInstance<OverviewFragment2>().single()
        val suggested = overview.requireView().findViewById<ViewGroup>(MessengerR.id.includeSuggestedArticles).findViewById<RecyclerView>(MessengerR.id.recyclerViewBoardItem)
        row(suggested, "Parking permits")
        val topics = overview.requireView().findViewById<ViewGroup>(MessengerR.id.includeCurrentTopics).findViewById<RecyclerView>(MessengerR.id.recyclerViewBoardItem)
        tap(row(topics, "Shared spaces"))
        tap(row(topics, "Laundry room hours"))

        // The article opens: once its page shows, its title and rate buttons do; the host records the view.
        start.await { screens().any { it is ArticleFeedbackDialog && it.view != null } && host.views.contains("e1") }
        val article = screens().filterIsInstance<ArticleFeedbackDialog>().single().requireView()
        val web = article.findViewById<WebView>(MessengerR.id.webViewContent)
        start.await { shadowOf(web).webViewClient != null }
        shadowOf(web).webViewClient.onPageCommitVisible(web, "file:///android_asset/")
        val title = article.findViewById<TextView>(MessengerR.id.textViewTitle)
        start.await { title.isShown && title.text.toString() == "Laundry room hours" }
        // The question above the rate buttons, and "Yes" rates the article as helpful.
        shows(article, "Was this article helpful?")
        shows(article, "No")
        tap(shows(article, "Yes"))
        start.await { host.rates.contains("e1" to "POSITIVE") }

        // The comment: a blank one is not sent, a written one is recorded and shown as saved.
        val addComment = article.findViewById<View>(MessengerR.id.cardViewExpandableButtonContainer)
        start.await { addComment.isShown }
        tap(addComment)
        val comment = article.findViewById<EditText>(MessengerR.id.editTextComment)
        start.await { comment.isShown }
        comment.setText("   ")
        tap(article.findViewById(MessengerR.id.buttonSaveComment))
        comment.setText("Could it open at six?")
        tap(article.findViewById(MessengerR.id.buttonSaveComment))
        start.await { host.comments.isNotEmpty() }
        assertEquals(listOf("e1" to "Could it open at six?"), host.comments.toList())
        val saved = article.findViewById<TextView>(MessengerR.id.textViewSavedComment)
        start.await { saved.text.toString() == "Could it open at six?" }
        // Its close control (a picture with a size) closes it, back to the overview.
        val close = article.findViewById<View>(MessengerR.id.imgClose)
        start.await { close.isShown && close.width > 0 && close.height > 0 }
        tap(close)
        start.await { screens().none { it is ArticleFeedbackDialog } && overview.requireView().isShown }

        // The search field leads to the search, which finds an article by its text.
        overview.requireView().findViewById<EditText>(MessengerR.id.editTextSearch).requestFocus()
        start.await { screens().any { it is KnowledgeBaseSearchFragment && it.isResumed } }
        val search = screens().filterIsInstance<KnowledgeBaseSearchFragment>().single()
        search.requireView().findViewById<EditText>(MessengerR.id.editTextSearch).setText("caretaker")
        val results = search.requireView().findViewById<RecyclerView>(MessengerR.id.recyclerViewSearchArticles)
        tap(row(results, "Parking permits"))
        // it opens in the Elevio article dialog, which reports the view to Elevio's knowledge base
        start.await { screens().any { it is ArticleFeedbackDialog && it.view != null } && host.requests.contains("POST /v1/messenger/knowledge-base/articles/e2/view") }
        assertEquals(listOf("e1", "e2"), host.views.toList())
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
