/*
 * Wraps a remote knowledge base service: it fetches suggested articles, category trees, paged
 * search results, category pages and article details, and posts feedback, comments and views.
 * Every public call first gets the session token, company id and language from getSessionInfo, so
 * each one fails at once when the token or company id is missing. Construction starts a settings
 * load on the class's own IO scope. Only getArticleDetails reads knowledgeBaseSettings, and it
 * treats a null value as feedback enabled. Suggested article lists are kept in a map and reused
 * for the same company and language.
 */
package com.belretec.messenger.chat

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService
import com.belretec.knowledgebase.model.elevio.ArticleCommentPost
import com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost
import com.belretec.knowledgebase.model.elevio.ArticleViewPost
import com.belretec.knowledgebase.model.elevio.AsyncResult
import com.belretec.knowledgebase.model.elevio.CategoryWithArticles
import com.belretec.knowledgebase.model.elevio.SuggestedArticle
import com.belretec.knowledgebase.model.elevio.FindArticlesPost
import com.belretec.knowledgebase.model.elevio.FindArticlesPostPaging
import com.belretec.knowledgebase.model.elevio.SuggestFromContextArticlesPost
import androidx.paging.map
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The class is its own CoroutineScope, so work launched from init is tied to this object's
 * lifetime rather than to any caller.
 */
class CommentSubmitter(
    private val knowledgeBaseService: KnowledgeBaseService,
    private val settingsService: KnowledgeBaseSettingsService,
    private val authRepository: AuthPreferences,
    private val settingsRepository: SettingsRepositoryImpl2
) : ContextAwareRepository, CoroutineScope {
    /**
     * SupervisorJob keeps a failed child, such as the settings fetch in init, from cancelling the
     * scope and later launches; the handler logs the failure instead of handing it to the thread.
     */
    override val coroutineContext = Dispatchers.IO + SupervisorJob() +
        CoroutineExceptionHandler { _, e -> Logger.log("Failed to load knowledge base settings", throwable = e) }

    /**
     * Stays null until something assigns it, and it also stays null if the load fails, so every
     * reader must handle null.
     */
    internal var knowledgeBaseSettings: KnowledgeBaseSettingsResponse.KnowledgeBaseSettings? = null
    /**
     * Only getSuggestedArticles writes to this map in this class.
     */
    override val cache = HashMap<Pair<String, String>, List<KnowledgeBaseArticle2>>() // keyed by companyId and language

    /**
     * The constructor returns before this load finishes. A failure goes to the exception handler
     * above and does not reach the caller.
     */
    init {
        launch {
            KnowledgeBaseSettingsLoader(this@CommentSubmitter)()
        }
    }

    /**
     * error() throws IllegalStateException when the token or companyId is null, and the cast
     * throws ClassCastException if settingsStorage is some other type. The language code "no"
     * becomes "nb"; any other code, such as "en", passes through unchanged.
     */
    private suspend fun getSessionInfo(): Triple<String, String, String> {
        val token = authRepository.sessionToken ?: error("Session Token null")
        val companyId = (settingsRepository.settingsStorage as SettingsStore).getElevioSettings()?.companyId ?: error("Knowledge base companyId null")
        val language = settingsRepository.selectedLanguage.let { if (it == "no") "nb" else it }

        return Triple(token, companyId, language)
    }

    /**
     * Needs only the company and language, so the token is discarded, but a missing token still
     * makes getSessionInfo throw.
     */
    internal suspend fun loadKnowledgeBaseSettings(): KnowledgeBaseSettingsResponse.KnowledgeBaseSettings {
        val (_, companyId, language) = getSessionInfo()
        return settingsService.getSettings(companyId, language).settings
    }

    override suspend fun getSuggestedArticles(): List<KnowledgeBaseArticle2> {
        val (token, companyId, language) = getSessionInfo()
        val cacheKey = Pair(companyId, language)
        // getOrPut stores the list only after the block returns, so a failed request is never
        // cached. Entries are never evicted, so later calls for the same company and language
        // skip the network.
        return cache.getOrPut(cacheKey) {
            // Asks for at most 5 autosuggested articles with no keywords.
            val post = SuggestFromContextArticlesPost(
                languageId = language,
                pageUrl = "https://",
                keywords = listOf(),
                autosuggest = true,
                paging = FindArticlesPostPaging(limit = 5)
            )
            val response = knowledgeBaseService.suggestFromContextArticles(token, companyId, post)
            // Suggested articles carry no third field value; it is set to null.
            response.data.suggestArticlesFromContext.results.map { KnowledgeBaseArticle2(it.id, it.title, null) }
        }
    }

    /**
     * Builds at most two levels. Sub-categories get null subCategories, so any deeper nesting in
     * the response is dropped. Every node starts collapsed, and articlesMeta holds the server's
     * total count rather than the size of the returned list.
     */
    override suspend fun getCategoriesWithArticles(): List<KnowledgeBaseCategoryWithArticles> {
        val (token, companyId, language) = getSessionInfo()
        val response = knowledgeBaseService.getCategoriesWithArticles(token, companyId, language, "https://")
        return response.data.categoriesWithArticles.map { category ->
            KnowledgeBaseCategoryWithArticles(
                id = category.id,
                title = category.title,
                articles = category.articles.results.map { KnowledgeBaseArticle2(it.id, it.title, null) },
                articlesMeta = ArticlesMeta2(category.articles.pageInfo.totalCount),
                subCategories = category.subCategories.map { subCategory ->
                    KnowledgeBaseCategoryWithArticles(
                        id = subCategory.id,
                        title = subCategory.title,
                        articles = subCategory.articles.results.map { KnowledgeBaseArticle2(it.id, it.title, null) },
                        articlesMeta = ArticlesMeta2(subCategory.articles.pageInfo.totalCount),
                        subCategories = null,
                        isExpanded = false
                    )
                },
                isExpanded = false
            )
        }
    }

    /**
     * Session info is read once, when the flow is created. Each paging source the factory builds
     * reuses that token and post, including the sources built on refresh. The cast throws if the
     * source emits anything other than SuggestedArticle.
     */
    override suspend fun searchArticles(query: String): Flow<PagingData<KnowledgeBaseArticle2>> {
        val (token, companyId, language) = getSessionInfo()
        val post = FindArticlesPost(
            languageId = language,
            pageUrl = "https://",
            text = query
        )
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false),
            pagingSourceFactory = { KnowledgeBaseSearchPagingSource(knowledgeBaseService, SearchQuery(token, companyId, post)) }
        ).flow.map { page -> page.map { SuggestedArticleMapper.map(it as SuggestedArticle) } }
    }

    /**
     * The page number is passed through as given, with a fixed page size of 10, the same size
     * search uses.
     */
    override suspend fun getCategoryArticles(categoryId: String, page: Int): CategoryWithArticles {
        val (token, companyId, language) = getSessionInfo()
        val response = knowledgeBaseService.getCategoryArticles(categoryId, token, companyId, language, "https://", page, 10)
        return response.data.category
    }

    /**
     * feedbackEnabled defaults to true while the settings are not loaded, or if their load failed.
     */
    override suspend fun getArticleDetails(articleId: String): ArticleCommentInput {
        val (token, companyId, language) = getSessionInfo()
        val response = knowledgeBaseService.getArticleDetails(articleId, token, companyId, language, "https://")
        val article = response.data.article
        return ArticleCommentInput(
            id = article.id,
            title = article.title,
            knowledgeBaseType = KnowledgeBaseType.Elevio,
            category = article.category.id,
            slug = article.slug,
            body = article.body,
            feedbackEnabled = knowledgeBaseSettings?.articleFeedBackEnabled ?: true
        )
    }

    override suspend fun postArticleFeedback(feedback: ArticleFeedbackRequest): AsyncResult {
        // Destructuring takes only the first two components, so the language is not sent with
        // feedback.
        val (token, companyId) = getSessionInfo()
        val post = ArticleFeedbackPost(
            articleTitle = feedback.title,
            pageUrl = "https://",
            reaction = ArticleFeedbackPost.Reaction.valueOf(feedback.reaction.value)
        )
        val response = knowledgeBaseService.postArticleFeedback(feedback.articleId, token, companyId, post)
        return response.data.articleFeedback
    }

    override suspend fun postArticleComment(comment: ArticleCommentRequest): AsyncResult {
        // As with feedback, only the token and company id are used.
        val (token, companyId) = getSessionInfo()
        val post = ArticleCommentPost(
            articleTitle = comment.title,
            pageUrl = "https://",
            text = comment.text,
            email = comment.email
        )
        val response = knowledgeBaseService.postArticleComment(comment.articleId, token, companyId, post)
        return response.data.articleComment
    }

    /**
     * The title is sent alongside the id, and the server's result is returned without changes.
     */
    override suspend fun postArticleView(articleId: String, title: String): AsyncResult {
        val (token, companyId) = getSessionInfo()
        val post = ArticleViewPost(articleTitle = title, pageUrl = "https://")
        val response = knowledgeBaseService.postArticleView(articleId, token, companyId, post)
        return response.data.articleView
    }
}
