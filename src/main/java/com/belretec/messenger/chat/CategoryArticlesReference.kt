/*
 * Function object that forwards each category id to the view model's article lookup.
 */
package com.belretec.messenger.chat

class CategoryArticlesReference(private val viewModel: ArticleSearchViewModel) : Function1<String, Unit> {
    override fun invoke(categoryId: String) {
        viewModel.getCategoryArticles(categoryId)
    }
}
