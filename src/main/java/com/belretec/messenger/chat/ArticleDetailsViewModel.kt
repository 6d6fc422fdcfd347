/*
 * Holds the state for one knowledge-base article screen. Three state flows each start as Disabled
 * and are driven by action objects that this class launches in viewModelScope to load the article,
 * send reactions and save comments. Each action object receives this view model itself. The class
 * also picks the header to show after a reaction, reports that an article was viewed, and
 * navigates to chat.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class ArticleDetailsViewModel(
    internal val repository: KnowledgeBaseRepository,
    internal val navigationRouter: DeferredNavigator,
    private val allConversationsStateHolder: AllConversationsStateHolder,
    private val socketComponent: SocketComponent
) : BaseViewModel2() {

    /**
     * Besides carrying the list state, this flow guards loadArticleIfNeeded: once it holds
     * Success2, no new load starts.
     */
    val uiItemsState = MutableStateFlow<ToggleState>(Disabled.INSTANCE)
    val bulletinState = MutableStateFlow<ToggleState>(Disabled.INSTANCE)
    val loadingState = MutableStateFlow<ToggleState>(Disabled.INSTANCE)

    /** The comment editor opens once a negative reaction has been sent. */
    val showFeedbackForCategories: Flow<FeedbackFormState>
        get() = bulletinState.filterIsInstance<Success2>().map { it.data }.filterIsInstance<FeedbackFormState>()

    /** Loads the article unless it is already shown. */
    fun loadArticleIfNeeded(articleId: String) {
        // Only a Success2 value skips the load. Disabled or any other value launches a fresh
        // LoadArticleCoroutine2, so a later call can load again.
        if (uiItemsState.value is Success2) return
        viewModelScope.launch { LoadArticleCoroutine2(this@ArticleDetailsViewModel, articleId).run() }
    }

    fun sendReaction(article: KbArticleEntity, polarity: Polarity) {
        viewModelScope.launch { SendReactionAction(this@ArticleDetailsViewModel, article, polarity).run() }
    }

    fun saveComment(article: KbArticleEntity, comment: String) {
        viewModelScope.launch { SaveCommentAction(this@ArticleDetailsViewModel, article, comment).run() }
    }

    /** Opens the given conversation, or a new one. */
    fun startConversation(conversation: ConversationUiItem?) {
        // The request carries only the conversation id, and a null conversation hands null to
        // ChatParcelable.
        navigationRouter.navigate(ChatParcelable(conversation?.let { ArticleRequest(it.id) }))
    }

    suspend fun resolveFirstItem(articleAvailability: Polarity): BaseHeader {
        // A positive reaction needs no follow-up, so the shared header is returned at once without
        // waiting on conversations.
        if (articleAvailability == Polarity.Positive) {
            return HeaderItem.instance
        }
        // The cast throws ClassCastException if the holder is not a ChatStateStore.
        val conversations = (allConversationsStateHolder as ChatStateStore).updateFlow
        // take(1).single() suspends until the first ConversationsLoaded value arrives, skipping
        // any other update types emitted before it.
        val items = conversations.filterIsInstance<ConversationsLoaded>().take(1).single().openItems
        // An empty openItems list builds the form with null, meaning there is no open conversation
        // to offer.
        return FeedbackFormState(items.firstOrNull())
    }

    suspend fun trackArticleViewed(article: KbArticleEntity) {
        try {
            repository.viewArticle(article.id)
        } catch (e: Exception) {
            // The failure is only logged at level 2 and not rethrown, so a lost viewed event does
            // not stop the caller.
            Logger.log(2, "Failed to send article viewed event for id ${article.id}", null, e)
        }
    }
}
