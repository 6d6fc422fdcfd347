/*
 * Drives the knowledge base repository against a MessengerHost. Koin is built from the messenger's
 * own modules plus a Retrofit aimed at host.baseUrl, so every repository call reaches the host.
 * session() must run first. It gets a session token, writes the token and the knowledge base
 * settings to shared preferences, and only then resolves the repository and fetches its collection
 * id. The test then loads the whole base and single articles, reads a paged search through a
 * differ, and posts a rating and a comment, checking what the host recorded.
 */
package com.belretec.messenger

import android.content.Context
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.belretec.messenger.chat.AppModule2
import com.belretec.messenger.chat.AppModules
import com.belretec.messenger.chat.AuthPreferences
import com.belretec.messenger.chat.KbArticleEntity
import com.belretec.messenger.chat.KnowledgeBaseModule
import com.belretec.messenger.chat.KnowledgeBaseRepository
import com.belretec.messenger.chat.Polarity
import com.belretec.messenger.chat.SessionPreferences
import com.belretec.messenger.chat.SessionRepository
import com.belretec.messenger.chat.SettingsModule
import com.belretec.messenger.chat.ViewModelModule
import com.belretec.messenger.chat.applicationComponent
import com.belretec.messenger.chat.fetchCollectionId
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messenger.MessengerHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * Browse and search the knowledge base through the messenger's KnowledgeBaseRepository, resolved from
 * its Koin modules (the knowledge base's, the settings', the session's) as the screens resolve it; the
 * messenger's Retrofit is sent to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class KnowledgeBaseServiceTest {
    /**
     * Category c1 lists a1 before a3, and that order is what the categories assertion expects.
     * Only a1 and a3 have Wi-Fi in their titles, so they are the only matches for the lowercase
     * "wi-fi" search below.
     */
    private val host = MessengerHost().apply {
        addArticle(MessengerHost.Article("a1", "Resetting the Wi-Fi", "<p>Hold the button of the router.</p>", listOf("network")))
        addArticle(MessengerHost.Article("a2", "Parcel lockers", "<p>Your code comes by mail.</p>", listOf("parcels")))
        addArticle(MessengerHost.Article("a3", "Guest Wi-Fi", "<p>Ask the front desk.</p>", emptyList()))
        addCategory(MessengerHost.Category("c1", "Internet", listOf("a1", "a3")))
    }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The last module builds Retrofit on the messenger's own Moshi in lenient mode, so the host's
     * replies are parsed as the app parses them.
     */
    private val koin = koinApplication {
        androidContext(context)
        modules(applicationComponent, AppModules.appModule, AppModule2.module, SettingsModule.settingsModule,
            ViewModelModule.viewModelModule, KnowledgeBaseModule.knowledgeBaseModule,
            module { single<Retrofit> { Retrofit.Builder().baseUrl(host.baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()).asLenient()).build() } })
    }.koin

    @After
    fun tearDown() {
        // Each test builds its own Koin application, not a global one, so closing it here drops
        // its singletons before the next test.
        koin.close()
        host.close()
    }

    /**
     * Runs a suspend block on the test thread. It throws TimeoutCancellationException after 5 000
     * ms, so a host that never answers fails the test instead of hanging it.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(5_000) { block() } }

    /** The messenger holds a session of the host, and its settings name the native knowledge base of help center "hc". */
    private fun session(): KnowledgeBaseRepository {
        // Both arguments are null. The cast fails with ClassCastException if Koin binds
        // SessionPreferences to anything but SessionRepository.
        val token = await { (koin.get<SessionPreferences>() as SessionRepository).requestSessionToken(null, null) }
        // commit() writes synchronously, so the token is stored before the repository is resolved.
        AuthPreferences.createPreferences(context).edit().putString("session_token", token).commit()
        // The help center id hc written here is what the expected collection id col-hc follows
        // from.
        context.getSharedPreferences("dixa_messenger_settings", Context.MODE_PRIVATE).edit()
            .putString("dixa_integrations_knowledge_base_type", "dixa_knowledge")
            .putString("dixa_integrations_dixa_help_center_id", "hc").commit()
        // The repository is resolved only after both preferences are written. Its collection id is
        // fetched before it is returned.
        return koin.get<KnowledgeBaseRepository>().also { await { it.fetchCollectionId() } }
    }

    @Test
    fun browsesCategoriesSearchesAndRatesAnArticle() {
        val repository = session()
        assertEquals("col-hc", repository.collectionId)

        val kb = await { repository.loadKnowledgeBase() }
        // All articles come back in the order they were added. The category's ids are resolved to
        // full articles in the category's own order.
        assertEquals(listOf("a1", "a2", "a3"), kb.articles.map { it.id })
        assertEquals(listOf("Resetting the Wi-Fi", "Guest Wi-Fi"), kb.categories.single().articles.map { it.title })

        // loadArticle returns null for an unknown id, as the next assertion shows, so this cast
        // holds only for ids the host has.
        val article = await { repository.loadArticle("a2") } as KbArticleEntity
        assertEquals("<p>Your code comes by mail.</p>", article.content)
        assertEquals(listOf("parcels"), article.tags.map { it.name })
        assertNull(await { repository.loadArticle("nope") })

        // The search pages as the search screen's list reads it.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<KbArticleEntity>() {
            override fun areItemsTheSame(a: KbArticleEntity, b: KbArticleEntity) = a.id == b.id
            override fun areContentsTheSame(a: KbArticleEntity, b: KbArticleEntity) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Unconfined, Dispatchers.Unconfined)
        // submitData suspends for as long as that generation of data is live, so collection runs
        // in GlobalScope and is cancelled by hand once items arrive.
        val job = GlobalScope.launch(Dispatchers.Unconfined) { repository.getPagedArticles("wi-fi").collect { differ.submitData(it) } }
        // Polls every 20 ms until the first page lands. If the search finds nothing, the loop
        // never ends and the 5 s timeout fails the test.
        await { while (differ.snapshot().items.isEmpty()) kotlinx.coroutines.delay(20) }
        job.cancel()
        assertEquals(listOf("a1", "a3"), differ.snapshot().items.map { it.id })

        // Polarity.Negative reaches the host as the string NEGATIVE, as the recorded pair shows.
        await { repository.rateArticle("a1", Polarity.Negative) }
        await { repository.commentOnArticle("a1", "Router is in the hall") }
        assertEquals(listOf("a1" to "NEGATIVE"), host.rates.toList())
        assertEquals(listOf("a1" to "Router is in the hall"), host.comments.toList())
    }
}
