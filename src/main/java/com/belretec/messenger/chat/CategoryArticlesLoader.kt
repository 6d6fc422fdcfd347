/*
 * Loads one more page of articles for a single knowledge-base category and merges it into the
 * shared suggestions state held by the view model. `load` first clears any earlier error on that
 * category, then fetches articles, then appends them. Each step rewrites only the matching
 * category through `updateCategories`. A failure other than cancellation turns into an error
 * status on that category instead of being thrown.
 */
package com.belretec.messenger.chat

import com.belretec.knowledgebase.model.elevio.CategoryWithArticles
import kotlin.coroutines.cancellation.CancellationException

/**
 * Responsible for loading articles for individual categories.
 */
class CategoryArticlesLoader(
    private val viewModel: ArticleViewModel,
    private val categoryId: String,
    private val uiState: KnowledgeBaseCategoryWithArticles,
) {
    /** Load articles from computed offset and append to the end. */
    suspend fun load() {
        try {
            updateCategories { clearError(it) }
            // The offset is the article count of the `uiState` given at construction, not of the
            // live state; e.g. 20 articles already shown fetches from offset 20.
            val articles = viewModel.repository.getCategoryArticles(categoryId, uiState.articles.size)
            updateCategories { appendArticles(articles, it) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, and the category is not
            // marked as failed.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a failed state update, ends in the error state rather than
            // propagating.
            Logger.log(2, "Failed to get categories with articles", null, e)
            updateCategories { showError(e, it) }
        }
    }

    /** Applies the update function to the current category and update the state. */
    private suspend fun updateCategories(update: (KnowledgeBaseCategoryWithArticles) -> KnowledgeBaseCategoryWithArticles) {
        // The cast checks only that the value is a `ContentState`, not its element type. Any other
        // state, such as loading, makes every update a silent no-op.
        @Suppress("UNCHECKED_CAST")
        val modelChange = viewModel.suggestionsState.value as? ContentState<List<KnowledgeBaseCategoryWithArticles>> ?: return

        viewModel.suggestionsState.emit(ContentState(ArticleViewModel.updateCategory(modelChange.items, categoryId, update)))
    }

    companion object {
        private fun clearError(ud: KnowledgeBaseCategoryWithArticles): KnowledgeBaseCategoryWithArticles {
            // Keeps the known total and only resets the status to `Ready`.
            return ud.copy(articlesMeta = ArticlesMeta2(ud.articlesMeta.totalCount, Ready.INSTANCE))
        }

        private fun showError(e: Exception, ud: KnowledgeBaseCategoryWithArticles): KnowledgeBaseCategoryWithArticles {
            return ud.copy(
                articlesMeta = ArticlesMeta2(ud.articlesMeta.totalCount, ErrorState(e.toString())),
            )
        }

        private fun appendArticles(articles: CategoryWithArticles, ud: KnowledgeBaseCategoryWithArticles): KnowledgeBaseCategoryWithArticles {
            // New items go after the existing ones with a null third field, and the total is
            // replaced by the server's count; e.g. 20 shown plus 10 fetched gives 30.
            return ud.copy(
                articles = ud.articles + articles.articles.results.map { KnowledgeBaseArticle2(it.id, it.title, null) },
                articlesMeta = ArticlesMeta2(articles.articles.pageInfo.totalCount),
            )
        }
    }
}
