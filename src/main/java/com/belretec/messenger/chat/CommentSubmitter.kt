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
import com.belretec.knowledgebase.model.elevio.CategoriesWithArticlesItemArticlesResults
import com.belretec.knowledgebase.model.elevio.FindArticlesPost
import com.belretec.knowledgebase.model.elevio.FindArticlesPostPaging
import com.belretec.knowledgebase.model.elevio.SuggestFromContextArticlesPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CommentSubmitter(
    private val knowledgeBaseService: KnowledgeBaseService,
    private val settingsService: KnowledgeBaseSettingsService,
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : KnowledgeBaseRepository, CoroutineScope {
    /**
     * SupervisorJob keeps a failed child, such as the settings fetch in init, from cancelling the
     * scope and later launches.
     */
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Stays null until the init fetch finishes, and stays null for good if that fetch throws.
     */
    private var settings: KnowledgeBaseSettingsResponse.KnowledgeBaseSettings? = null
    private val suggestionCache = HashMap<Pair<String, String>, List<KnowledgeBaseArticle2>>() // keyed by language

    init {
        launch {
            settings = getSettings()
        }
    }

    /**
     * Throws IllegalStateException when the session token or companyId is null, so every public
     * call fails before any request.
     */
    private suspend fun getSessionInfo(): Triple<String, String, String> {
        val token = authRepository.getSessionToken() ?: error("Session Token null")
        val companyId = settingsRepository.settingsStore.getElevioSettings()?.companyId ?: error("Knowledge base companyId null")
        // Maps "no" to "nb" and passes every other code through unchanged, e.g. "da" stays "da".
        val language = settingsRepository.getSelectedLanguage().let { if (it == "no") "nb" else it }

        return Triple(token, companyId, language)
    }

    private suspend fun getSettings(): KnowledgeBaseSettingsResponse.KnowledgeBaseSettings {
        val (_, companyId, language) = getSessionInfo()
        return settingsService.getSettings(companyId, language).settings
    }

    override suspend fun getSuggestedArticles(): List<KnowledgeBaseArticle2> {
        val (token, companyId, language) = getSessionInfo()
        val cacheKey = Pair(language, language)
        // getOrPut stores the list only after the block returns, so a failed request is never
        // cached. Entries are never evicted, so later calls for the same language skip the
        // network.
        return suggestionCache.getOrPut(cacheKey) {
            val post = SuggestFromContextArticlesPost(
                language = language,
                title = "https://",
                keywords = listOf(),
                hea = true,
                paging = FindArticlesPostPaging(limit = 5)
            )
            val response = knowledgeBaseService.suggestFromContextArticles(token, companyId, post)
            // Body is left null for list entries.
            response.data.articles.results.map { KnowledgeBaseArticle2(it.id, it.title, null) }
        }
    }

    override suspend fun getCategoriesWithArticles(): List<KnowledgeBaseCategoryWithArticles> {
        val (token, companyId, language) = getSessionInfo()
        val response = knowledgeBaseService.getCategoriesWithArticles(token, companyId, language, "https://")
        // Nests one level only: subcategories get subCategories = null and start collapsed.
        return response.data.categories.map { category ->
            KnowledgeBaseCategoryWithArticles(
                id = category.id,
                title = category.title,
                articles = category.articles.results.map { KnowledgeBaseArticle2(it.id, it.title, null) },
                articlesMeta = ArticlesMeta(category.articles.paging.cursor),
                subCategories = category.subCategories.map { subCategory ->
                    KnowledgeBaseCategoryWithArticles(
                        id = subCategory.id,
                        title = subCategory.title,
                        articles = subCategory.articles.results.map { KnowledgeBaseArticle2(it.id, it.title, null) },
                        articlesMeta = ArticlesMeta(subCategory.articles.paging.cursor),
                        subCategories = null,
                        isExpanded = false
                    )
                },
                isExpanded = false
            )
        }
    }

    /**
     * Token, companyId and the query post are read once here; every paging source the factory
     * recreates reuses them.
     */
    override suspend fun searchArticles(query: String): Flow<PagingData<KnowledgeBaseArticle2>> {
        val (token, companyId, language) = getSessionInfo()
        val post = FindArticlesPost(
            visitor = language,
            abTestVariant = "https://",
            title = query
        )
        // Loads 10 items per page and fetches the next page when the last item is reached.
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false),
            pagingSourceFactory = { KnowledgeBaseSearchPagingSource(knowledgeBaseService, SearchQuery(token, companyId, post)) }
        ).flow
    }

    override suspend fun getCategoryArticles(categoryId: String, page: Int): List<CategoriesWithArticlesItemArticlesResults> {
        val (token, companyId, language) = getSessionInfo()
        // Page size is fixed at 10 here, independent of the search pager.
        val response = knowledgeBaseService.getCategoryArticles(categoryId, token, companyId, language, "https://", page, 10)
        return response.data.articles
    }

    override suspend fun getArticleDetails(articleId: String): ArticleCommentInput {
        val (token, companyId, language) = getSessionInfo()
        val response = knowledgeBaseService.getArticleDetails(articleId, token, companyId, language, "https://")
        val article = response.data.article
        return ArticleCommentInput(
            id = article.id,
            title = article.title,
            categoryId = article.category.id,
            slug = article.slug,
            body = article.body,
            feedbackEnabled = settings?.articleFeedbackEnabled ?: true
        )
    }

    override suspend fun postArticleFeedback(feedback: ArticleCommentFeedback): ArticleViewFeedback {
        // Only token and companyId are destructured; language is not sent.
        val (token, companyId) = getSessionInfo()
        val post = ArticleFeedbackPost(
            title = feedback.title,
            url = "https://",
            reaction = ArticleFeedbackPost.Reaction.valueOf(feedback.reaction.value)
        )
        val response = knowledgeBaseService.postArticleFeedback(feedback.articleId, token, companyId, post)
        return response.data.result
    }

    override suspend fun postArticleComment(comment: ArticleCommentComment): ArticleViewComment {
        val (token, companyId) = getSessionInfo()
        val post = ArticleCommentPost(
            title = comment.title,
            url = "https://",
            text = comment.text,
            email = comment.email
        )
        val response = knowledgeBaseService.postArticleComment(comment.articleId, token, companyId, post)
        return response.data.result
    }

    override suspend fun postArticleView(articleId: String, url: String?): ArticleViewView {
        val (token, companyId) = getSessionInfo()
        val post = ArticleViewPost(url = url, assistant = "https://")
        val response = knowledgeBaseService.postArticleView(articleId, token, companyId, post)
        return response.data.result
    }
}
