/*
 * Refreshes one category's articles inside the category list held in the view model's suggestions
 * state. run first resets that category's status, then reads the category from the repository and
 * merges its articles into the list entry. Any failure other than cancellation is logged and
 * written into the entry's status instead. Every write goes through updateCategories, which
 * changes nothing unless the state currently holds a success value.
 */
package com.belretec.messenger.chat

import kotlin.coroutines.cancellation.CancellationException

class ArticlesLoadLambda(private val viewModel: ArticleSearchViewModel, private val categoryId: String) {

  suspend fun run() {
    try {
      //If there is already cached data, just update its loading indicator
      updateCategories(::resetStatus)

      val cachedCategory = viewModel.repository.getCategory(categoryId)
      // A missing category throws IllegalArgumentException, which the generic catch below turns
      // into an error status on the entry.
      require(cachedCategory != null) { "Category with id $categoryId not found!" }
      updateCategories { fetchedCategory -> mergeCategoryArticles(cachedCategory, fetchedCategory) }
    } catch (e: CancellationException) {
      // Rethrown so coroutine cancellation propagates instead of being recorded as an error
      // status.
      throw e
    } catch (e: Exception) {
      Logger.log(2, "Failed to get categories with articles", null, e)
      updateCategories { fetchedCategory -> withErrorStatus(e, fetchedCategory) }
    }
  }

  private suspend fun updateCategories(update: (KbCategoryEntity) -> KbCategoryEntity) {
    // Any state other than SuccessState2 yields null, so the update is skipped and nothing is
    // emitted.
    val initialCategories = when (val state = viewModel.suggestionsState.value) {
      is SuccessState2<*> -> state.data as List<KbCategoryEntity>
      else -> null
    }
    if (initialCategories != null) {
      val updatedCategories = ArticleSearchViewModel.mapCategoryArticles(initialCategories, categoryId, update)
      viewModel.suggestionsState.emit(SuccessState2(updatedCategories))
    }
  }

  companion object {

    /**
     * If articlesMeta is null it stays null, so no status is set; withErrorStatus behaves the same
     * way.
     */
    private fun resetStatus(initialCategory: KbCategoryEntity) = initialCategory.copy(
        articlesMeta = initialCategory.articlesMeta?.copy(state = BackgroundNotice.INSTANCE)
    )

    private fun mergeCategoryArticles(
        cachedCategory: KbCategoryEntity,
        updatedCategory: KbCategoryEntity
    ): KbCategoryEntity {
      // Example: 3 articles in the entry plus 2 cached gives 5 articles with the cached ones last
      // and total 2; the entry's previous meta state is not carried over.
      val cachedArticles = cachedCategory.articles.map { ArticleSummary(it.id, it.title) }

      return updatedCategory.copy(
          articles = updatedCategory.articles + cachedArticles,
          articlesMeta = ArticlesMeta(total = cachedCategory.articles.size)
      )
    }

    private fun withErrorStatus(e: Exception, initialCategory: KbCategoryEntity) =
        initialCategory.copy(
            articlesMeta = initialCategory.articlesMeta?.copy(state = ErrorState2(e.toString()))
        )
  }
}
