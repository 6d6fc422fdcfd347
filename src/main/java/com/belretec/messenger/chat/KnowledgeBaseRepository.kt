/*
 * Fetches help-center knowledge base data from a network service, turns the responses into local
 * entity objects, and caches articles and categories keyed by (selected language, id). The four
 * lateinit fields must be assigned before any method that reads them is called, and
 * fetchTopArticles also demands that initialized be true. loadKnowledgeBase fills the caches with
 * summaries, getCategory reads back from them, and loadArticle counts a cache hit only for a full
 * article, fetching and caching it otherwise. fetchTopArticles takes top-level articles first and
 * then walks the category tree. The rate, comment and view calls send feedback and return nothing.
 */
package com.belretec.messenger.chat

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import com.belretec.knowledgebase.model.native_.ArticleCommentPost
import com.belretec.knowledgebase.model.native_.ArticleRatePost
import com.belretec.knowledgebase.model.native_.ArticleViewPost
import com.belretec.knowledgebase.model.native_.KbCategory
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService
import com.belretec.messenger.chat.PolarityCode as Reaction

import kotlinx.coroutines.flow.Flow

class KnowledgeBaseRepository(
    private val service: NativeKnowledgeBaseService,
    internal val authRepository: SessionPreferences,
    internal val settingsRepository: SettingsRepositoryImpl2
) {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException, so they must be set before the first service call.
     */
    lateinit var helpCenterId: String
    lateinit var collectionId: String
    lateinit var sessionToken: String
    /**
     * In the shown code only fetchTopArticles checks this flag.
     */
    var initialized: Boolean = false

    /**
     * Keys pair the language with the id, so entries cached under one language are not found after
     * the selected language changes. Values may be plain summaries or the fuller KbArticleEntity
     * subtype.
     */
    internal val articleCache = HashMap<Pair<String, String>, ArticleSummary>()
    internal val categoryCache = HashMap<Pair<String, String>, KbCategoryEntity>()

    /**
     * The language is read when the source is created, so each new source picks up the language
     * selected at that moment.
     */
    private fun createArticlePagingSource(searchTerms: String): PagingSource<Int, KbArticleEntity> {
        return SearchArticlesPagingSource(
            service, ArticleQuery(
                collectionId = collectionId,
                sessionToken = sessionToken,
                helpCenterId = helpCenterId,
                languageCode = settingsRepository.selectedLanguage,
                searchTerms = searchTerms
            )
        )
    }

    suspend fun loadKnowledgeBase(): KnowledgeBaseEntity {
        val knowledgeBaseResponse = service.getKnowledgeBase(
            collectionId = collectionId,
            sessionToken = sessionToken,
            languageId = settingsRepository.selectedLanguage
        )
        // Each top-level article keeps only its id and title here; content comes later from
        // loadArticle.
        val knowledgeBase = knowledgeBaseResponse.data.knowledgeBase

        val articles = knowledgeBase.articles.map { ArticleSummary(it.id, it.title) }
        val categories = mapCategories(knowledgeBase.categories)

        val kbEntity = KnowledgeBaseEntity(knowledgeBase.id, articles, categories)
        for (it in kbEntity.articles) {
            articleCache[settingsRepository.selectedLanguage to it.id] = it
        }
        // Nested categories and their articles are cached through cacheCategory's recursion.
        for (it in kbEntity.categories) {
            cacheCategory(it);
        }

        return kbEntity
    }

    /**
     * Depth-first: stores the category, then its own articles, then recurses into subcategories. A
     * repeated id overwrites the earlier entry.
     */
    fun cacheCategory(category: KbCategoryEntity) {
        categoryCache[settingsRepository.selectedLanguage to category.id] = category
        for (it in category.articles) {
            articleCache[settingsRepository.selectedLanguage to it.id] = it
        }
        for (it in category.categories) {
            cacheCategory(it)
        }
    }

    /** A category that a load has cached, under the current language. */
    fun getCategory(categoryId: String): KbCategoryEntity? = categoryCache[settingsRepository.selectedLanguage to categoryId]

    suspend fun loadArticle(articleId: String): ArticleSummary? {
        // A summary cached by loadKnowledgeBase does not count as a hit, because only a
        // KbArticleEntity carries the content; such ids fall through to a network fetch.
        if (articleCache.containsKey(settingsRepository.selectedLanguage to articleId)) {
            val cachedSummaryOrNull = articleCache[settingsRepository.selectedLanguage to articleId]
            if (cachedSummaryOrNull is KbArticleEntity) {
                return cachedSummaryOrNull
            }
        }

        // Returns null, and caches nothing, when the response holds no article.
        return service.getKnowledgeBaseArticle(
            collectionId = collectionId,
            articleId = articleId,
            sessionToken = sessionToken,
            languageId = settingsRepository.selectedLanguage
        ).data.knowledgeBase.article?.let {
            val articleEntity = KbArticleEntity(
                it.id,
                it.title,
                it.content.html,
                it.publishedAt,
                it.tags.map { tag ->
                    ArticleTag(
                        id = tag.id,
                        name = tag.name
                    )
                },
                it.availableAt.helpCenters.map { link -> HelpCenterLink2(link.name, link.url, link.iconColor) }
            )
            // This replaces any summary stored under the same key, so later calls are served from
            // the cache.
            articleCache[settingsRepository.selectedLanguage to articleEntity.id] =
                articleEntity
            articleEntity
        }
    }

    /**
     * Each page holds 10 items, the next page loads when one item from the end is reached, and no
     * placeholders are shown. The Pager calls the factory again on each invalidation, building a
     * fresh source.
     */
    fun getPagedArticles(searchTerms: String): Flow<PagingData<KbArticleEntity>> {
        val pagingConfig = PagingConfig(
            pageSize = 10,
            prefetchDistance = 1,
            enablePlaceholders = false
        )
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                createArticlePagingSource(searchTerms)
            }
        ).flow
    }

    /**
     * Fetches the knowledge base again instead of reading the caches, and fills neither cache.
     * count must not be negative, since take throws on a negative argument; a count of 0 returns
     * an empty list.
     */
    suspend fun fetchTopArticles(count: Int): List<ArticleSummary> {
        if (!initialized) {
            throw IllegalStateException("Repository not initialized. Call initialize() first.")
        }

        val knowledgeBase = service.getKnowledgeBase(
            collectionId = collectionId,
            sessionToken = sessionToken,
            languageId = settingsRepository.selectedLanguage
        ).data.knowledgeBase

        val articlesSummaries = knowledgeBase.articles.map {
            ArticleSummary(
                id = it.id,
                title = it.title
            )
        }

        // Builds the same tree shape as mapCategories, applied to each top-level category.
        val mapCategory =
            { category: KbCategory ->
                KbCategoryEntity(
                    id = category.id,
                    title = category.title,
                    articles = category.articles.map { article ->
                        ArticleSummary(
                            id = article.id,
                            title = article.title,
                        )
                    },
                    categories = mapCategories(category.categories ?: listOf()),
                )
            }

        val categoriesSummaries = knowledgeBase.categories.map(mapCategory)

        val bulletPoints = Pair(articlesSummaries, categoriesSummaries)

        // addedArticleIds is still empty when the first loop runs, so it takes the first count
        // top-level articles in response order.
        val topBulletPoints = mutableListOf<ArticleSummary>()
        val addedArticleIds =
            mutableSetOf<String>()

        // Try to get the first `count` unique articles
        for (article in bulletPoints.first.filter { it.id !in addedArticleIds }.take(count)) {
            topBulletPoints.add(article)
            addedArticleIds.add(article.id)
        }

        // In case we have not enough unique articles in the top level, we will try to find at a lower depth
        var limitPerCategory = count

        // Each pass walks the whole category tree again, skipping ids already taken, with a
        // per-category cap one lower than the last pass. Example: count 3, no top-level articles,
        // one category holding a and b: the pass with cap 3 adds a and b; passes with caps 2 and 1
        // add nothing; the cap reaches 0, the loop breaks, and [a, b] is returned, fewer than
        // count.
        while (topBulletPoints.size < count) {

            fillFromCategories(
                topBulletPoints,
                count, addedArticleIds,
                bulletPoints.second,
                limitPerCategory
            )

            limitPerCategory--

            if (limitPerCategory <= 0) {
                break
            }
        }

        return topBulletPoints
    }

    /**
     * The rating is matched to a reaction by its value; when no reaction has that value, POSITIVE
     * is sent.
     */
    suspend fun rateArticle(articleId: String, rating: Polarity) {
        service.helpCenterArticleRate(
            helpCenterId = helpCenterId,
            articleId = articleId,
            sessionToken = sessionToken,
            languageId = settingsRepository.selectedLanguage,
            request = ArticleRatePost(
                reaction = Reaction.values().firstOrNull { it.value == rating.value }
                    ?: Reaction.POSITIVE,
                pageUrl = null
            )
        )
    }

    suspend fun commentOnArticle(articleId: String, comment: String) {
        service.helpCenterArticleComment(
            helpCenterId = helpCenterId,
            articleId = articleId,
            sessionToken = sessionToken,
            languageId = settingsRepository.selectedLanguage,
            request = ArticleCommentPost(
                text = comment,
                pageUrl = null
            )
        )
    }

    suspend fun viewArticle(articleId: String) {
        service.helpCenterArticleView(
            helpCenterId = helpCenterId,
            articleId = articleId,
            sessionToken = sessionToken,
            languageId = settingsRepository.selectedLanguage,
            request = ArticleViewPost()
        )
    }

    companion object {
        /**
         * Recurses through the whole tree; a null subcategory list is treated as empty.
         */
        private fun mapCategories(
            responseCategories: List<KbCategory>
        ): List<KbCategoryEntity> = responseCategories.map { category ->
            KbCategoryEntity(
                category.id,
                category.title,
                category.articles.map { article -> ArticleSummary(article.id, article.title) },
                mapCategories(category.categories ?: listOf()),
            )
        }

        /**
         * Visits categories depth-first: a category's own unseen articles, capped both by
         * limitPerCategory and by the room left before count, then its subcategories, then the
         * next sibling. The cap applies separately to each category at every depth.
         */
        private fun fillFromCategories(
            topBulletPoints: MutableList<ArticleSummary>,
            count: Int,
            addedArticleIds: MutableSet<String>,
            categories: List<KbCategoryEntity>,
            limitPerCategory: Int
        ) {

            // Iterate through each category and get the top articles
            for (category in categories) {

                // Stops visiting siblings once the list is full; the recursive calls below return
                // at once for the same reason.
                if (topBulletPoints.size >= count) {
                    break
                }

                for (article in category.articles.filter { it.id !in addedArticleIds }
                    .take(limitPerCategory).take(
                        count - topBulletPoints.size
                    )) {
                    topBulletPoints.add(article)
                    addedArticleIds.add(article.id)
                }

                fillFromCategories(
                    topBulletPoints,
                    count, addedArticleIds, category.categories, limitPerCategory
                )
            }

        }

        /**
         * Lives in the companion, so it takes the repository explicitly to reach its private
         * service; the help-center id comes from the argument, not the repository field.
         */
        suspend fun fetchHelpCenter(
            repository: KnowledgeBaseRepository,
            helpCenterId: String
        ): HelpCenterEntity? {
            val helpCenter = repository.service.getHelpCenter(
                helpCenterId,
                sessionToken = repository.sessionToken,
                languageId = repository.settingsRepository.selectedLanguage

            ).data.helpCenter

            // Null when the response has no help center; the collection stays null when the
            // response has none.
            return helpCenter?.let {
                HelpCenterEntity(
                    it.id,
                    it.name,
                    collection = it.collection?.let { collection ->
                        HelpCenterCollection(
                            collection.id,
                            collection.title
                        )
                    }
                )
            }
        }
    }

}
