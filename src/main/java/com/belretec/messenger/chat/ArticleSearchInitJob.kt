/*
 * Emits a background notice to categoriesState, then the fetched suggestions.
 */
package com.belretec.messenger.chat

internal suspend fun ArticleSearchViewModel.initArticleSearch() {
    categoriesState.emit(BackgroundNotice.INSTANCE)
    categoriesState.emit(fetchSuggestions())
}
