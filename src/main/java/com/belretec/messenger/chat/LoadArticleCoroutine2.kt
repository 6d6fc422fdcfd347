package com.belretec.messenger.chat

class LoadArticleCoroutine2(private val viewModel: ArticleDetailsViewModel, private val articleId: String) {

    suspend fun run() {
            try {
                viewModel.stateFlow.emit(ArticleLoadingState)
                // A missing article is turned into an exception so it reaches the same error path
                // as a failed load and emits ReasonError.
                val loadedArticle = viewModel.knowledgeBaseRepository.loadArticle(articleId)
                    ?: throw IllegalArgumentException("Article with id $articleId not found!")
                viewModel.stateFlow.emit(Success2(loadedArticle))
                viewModel.showArticle(loadedArticle)
            } catch (ex: Exception) {
                Logger2.log(2, "Failed to get article for id $articleId", null, ex)
                viewModel.stateFlow.emit(ReasonError(ex.toString()))
            }
        }
}
