/*
 * Callback that takes an article id and sends the view model's router to that article's details.
 */
package com.belretec.messenger.chat

class ArticleDetailsReference(private val viewModel: ContextSuggestionsViewModel) : Function1<String, Unit> {
    override fun invoke(id: String) {
        viewModel.navigationRouter.navigate(ArticleDetailsDestination(id))
    }
}
