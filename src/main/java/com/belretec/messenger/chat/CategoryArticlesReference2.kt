/*
 * Given a category id, finds that category in the view model's loaded suggestions and launches
 * loading of its articles. It does nothing when the suggestions are not content or the id is not
 * found.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CategoryArticlesReference2(private val receiver: ArticleViewModel) :
    Function1<String, Unit> {
    override fun invoke(categoryId: String) {
        @Suppress("UNCHECKED_CAST")
        val categories = (receiver.suggestionsState.value as? ContentState<List<KnowledgeBaseCategoryWithArticles>>)?.items

        categories?.let { items ->
            ArticleViewModel.findCategory(categoryId, items)?.let {
                receiver.viewModelScope.launch { receiver.loadCategoryArticles(categoryId, it) }
            }
        }
    }
}
