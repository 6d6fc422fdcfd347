package com.belretec.messenger

import com.belretec.knowledgebase.model.native_.ArticleCommentPost
import com.belretec.knowledgebase.model.native_.ArticleRatePost
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBasePost
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService
import com.belretec.messenger.chat.PolarityCode
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import messenger.MessengerHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Browse and search the knowledge base through the messenger's own service and JSON models. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeBaseServiceTest {
    private val host = MessengerHost().apply {
        addArticle(MessengerHost.Article("a1", "Resetting the Wi-Fi", "<p>Hold the button of the router.</p>", listOf("network")))
        addArticle(MessengerHost.Article("a2", "Parcel lockers", "<p>Your code comes by mail.</p>", listOf("parcels")))
        addArticle(MessengerHost.Article("a3", "Guest Wi-Fi", "<p>Ask the front desk.</p>", emptyList()))
        addCategory(MessengerHost.Category("c1", "Internet", listOf("a1", "a3")))
    }

    // The Moshi of the messenger: its generated adapters first, the reflective factory last.
    private val service: NativeKnowledgeBaseService = Retrofit.Builder()
        .baseUrl(host.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()).asLenient())
        .build()
        .create(NativeKnowledgeBaseService::class.java)

    @After
    fun tearDown() = host.close()

    @Test
    fun browsesCategoriesAndOpensAnArticle() = runBlocking {
        val kb = service.getKnowledgeBase("col", host.sessionToken, "en").data.knowledgeBase
        assertEquals(listOf("a1", "a2", "a3"), kb.articles.map { it.id })
        assertEquals(listOf("Resetting the Wi-Fi", "Guest Wi-Fi"), kb.categories.single().articles.map { it.title })

        val article = service.getKnowledgeBaseArticle("col", "a2", host.sessionToken, "en").data.knowledgeBase.article!!
        assertEquals("<p>Your code comes by mail.</p>", article.content.html)
        assertEquals(listOf("parcels"), article.tags.map { it.name })
        assertNull(service.getKnowledgeBaseArticle("col", "nope", host.sessionToken, "en").data.knowledgeBase.article)
    }

    @Test
    fun searchFindsMatchingArticlesPageByPage() = runBlocking {
        fun search(terms: String, offset: Int?, limit: Int?) = runBlocking {
            service.searchKnowledgeBase("col", host.sessionToken, "en", SearchKnowledgeBasePost(terms, "hc", null, offset, limit))
                .data.knowledgeBase.articleSearch.results.map { it.id }
        }
        assertEquals(listOf("a1", "a3"), search("wi-fi", null, null))
        assertEquals(listOf("a3"), search("wi-fi", 1, 10))
        assertEquals(listOf("a2"), search("MAIL", 0, 10))
        assertEquals(emptyList<String>(), search("sauna", 0, 10))
    }

    @Test
    fun feedbackIsStoredAndAStaleSessionIsRefused() = runBlocking {
        service.helpCenterArticleRate("hc", "a1", host.sessionToken, "en", ArticleRatePost(PolarityCode.NEGATIVE, null))
        service.helpCenterArticleComment("hc", "a1", host.sessionToken, "en", ArticleCommentPost("Router is in the hall", null))
        assertEquals(listOf("a1" to "NEGATIVE"), host.rates.toList())
        assertEquals(listOf("a1" to "Router is in the hall"), host.comments.toList())

        val refused = runCatching { service.getKnowledgeBase("col", "old-token", "en") }.exceptionOrNull()
        assertTrue(refused is HttpException && refused.code() == 401)
    }
}
