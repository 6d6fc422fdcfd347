package com.belretec.messenger.chat

/** suspension function that loads the states of the StateFlow */
internal suspend fun ArticleViewModel.updateStates() {
    // Ready goes out first, so collectors see it before the loaded suggestions.
    categoriesState.emit(Ready.INSTANCE)
    categoriesState.emit(loadSuggestions())
}
