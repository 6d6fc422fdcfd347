package com.belretec.messenger.chat

/** Publishes [BackgroundNotice] first, then the fetched categories, to the suggestions state. */
class StateFlowEmitter(
    val outer: ArticleSearchViewModel
) {
    /**
     * Emits BackgroundNotice before the fetch starts, so collectors see it while categories load.
     */
    suspend operator fun invoke() {
        outer.suggestionsState.emit(BackgroundNotice.INSTANCE)
        outer.suggestionsState.emit(outer.fetchCategories())
    }
}
