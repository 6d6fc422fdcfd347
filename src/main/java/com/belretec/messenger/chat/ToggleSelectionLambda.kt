/*
 * Suspend action that flips the expanded flag of one category in a view model's suggestions and
 * then emits the updated list.
 */
package com.belretec.messenger.chat

class ToggleSelectionLambda(
        private val viewModel: ArticleSearchViewModel,
        private val itemId: String
) {
    suspend operator fun invoke() {
        // If the current state is not a success, there is nothing to toggle, so the call returns
        // without emitting.
        val currentList = (viewModel.suggestionsState.value as? SuccessState2<List<KbCategoryEntity>>)?.data
                ?: return

        viewModel.suggestionsState.emit(
                SuccessState2(
                        data = ArticleSearchViewModel.mapCategoryArticles(currentList, itemId,::toggleSelected)
                )
        )
    }

    companion object {
        /**
         * Returns a copy of the entity with isExpanded inverted and leaves the original unchanged.
         */
        private fun toggleSelected(rd: KbCategoryEntity): KbCategoryEntity = rd.copy(isExpanded = !rd.isExpanded)
    }
}
