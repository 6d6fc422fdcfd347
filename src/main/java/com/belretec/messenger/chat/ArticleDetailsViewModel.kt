package com.belretec.messenger.chat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

class ArticleDetailsViewModel(
    internal val repository: KnowledgeBaseRepository,
    internal val navigationRouter: DeferredNavigator,
    private val allConversationsStateHolder: AllConversationsStateHolder,
    private val socketComponent: SocketComponent
) : BaseViewModel() {

    val uiItemsState = MutableStateFlow<Any>(Disabled.INSTANCE)
    val bulletinState = MutableStateFlow<Any>(Disabled.INSTANCE)
    val loadingState = MutableStateFlow<Any>(Disabled.INSTANCE)

    /**
     * Positive availability returns the header at once; otherwise this waits for the first
     * conversation list.
     */
    suspend fun resolveFirstItem(articleAvailability: KbArticleAvailability): Any {
        if (articleAvailability == KbArticleAvailability.Positive) {
            return HeaderItem
        }
        val conversations = (allConversationsStateHolder as ChatStateStore).conversationUiItemStream
        // take(1).single() suspends until exactly one emission arrives; a null or empty list gives
        // a form state with no conversation.
        val items = ConversationItemsFlow(conversations).take(1).single()
        return FeedbackFormState(items?.firstOrNull())
    }

    suspend fun trackArticleViewed(article: KbArticleEntity) {
        try {
            repository.recordArticleView(article.articleId)
        } catch (e: Exception) {
            Logger.log(2, "Failed to send article viewed event for id ${article.articleId}", null, e)
        }
    }
}
