package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Holds three state flows that all start from the same failConnecting value and are replaced
 * independently as data, loading or errors arrive.
 */
class HomeViewModel(
    val repository: ContextAwareRepository,
    settingsComponent: BrandLogoProvider,
    val navigationRouter: DeferredNavigator,
    val allConversationsStateHolder: AllConversationsStateHolder,
    val authRepository: AuthPreferences,
    val socketComponent: SocketComponent
) : BaseViewModel2() {

    init {
        settingsComponent.getSettings()
    }

    val conversationsState = MutableStateFlow<FormBase>(ClosedTicket.INSTANCE)
    val loadingState = MutableStateFlow<FormBase>(ClosedTicket.INSTANCE)
    val errorState = MutableStateFlow<FormBase>(ClosedTicket.INSTANCE)

    /**
     * POSITIVE returns hideLoadingIndicator at once; any other code suspends until the update flow
     * emits one list.
     */
    internal suspend fun awaitFirstResponse(open: PolarityCode): Result2 {
        if (open == PolarityCode.POSITIVE) {
            return Success.INSTANCE
        }
        // Waits for the first emitted conversation list and wraps its first entry
        val conversations = (allConversationsStateHolder as ChatStateStore).updateFlow.filterIsInstance<ConversationsLoaded>().take(1).single().openItems
        return FeedbackUiStateVisible(conversations.firstOrNull())
    }

    suspend fun sendArticleViewed(input: ArticleCommentInput) {
        // A failed submit is logged and swallowed, so this call never throws to the caller.
        try {
            repository.postArticleView(input.id, input.title)
        } catch (ex: Exception) {
            Logger.log(2, "Failed to send article viewed event for id ${input.id}", null, ex)
        }
    }

    /**
     * The article dialog's load (written from its caller, as no file declares it): loading, then
     * the article, which is then reported viewed, or the error.
     */
    fun loadArticle(articleId: String) {
        viewModelScope.launch {
            try {
                conversationsState.emit(OpenTicket.INSTANCE)
                val article = repository.getArticleDetails(articleId)
                conversationsState.emit(SuccessResult(article))
                sendArticleViewed(article)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.log(2, "Failed to get article for id $articleId", null, e)
                conversationsState.emit(ErrorState3(e.toString()))
            }
        }
    }

    /**
     * Sends a reaction, as SendArticleFeedbackLambda (the compiler's state machine of this body)
     * does: loading, the feedback posted, then what the dialog offers next.
     */
    fun sendReaction(article: ArticleCommentInput, reaction: PolarityCode) {
        viewModelScope.launch {
            try {
                loadingState.emit(OpenTicket.INSTANCE)
                repository.postArticleFeedback(ArticleFeedbackRequest(article.id, article.title, reaction))
                loadingState.emit(SuccessResult(awaitFirstResponse(reaction)))
            } catch (e: Exception) {
                Logger.log(2, "Failed to send article feedback for id " + article.id, null, e)
                loadingState.emit(ErrorState3(e.toString()))
            }
        }
    }

    fun saveComment(article: ArticleCommentInput, comment: String) {
        viewModelScope.launch { SendArticleCommentJob(this@HomeViewModel, article, comment).run() }
    }

    /** Opens the given conversation, or a new one. */
    fun openConversation(conversation: ConversationUiItem?) {
        navigationRouter.navigate(ChatParcelable(conversation?.let { ArticleRequest(it.id) }))
    }
}
