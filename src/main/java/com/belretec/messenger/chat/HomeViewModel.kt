package com.belretec.messenger.chat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

/**
 * Holds three state flows that all start from the same failConnecting value and are replaced
 * independently as data, loading or errors arrive.
 */
class HomeViewModel(
    val repository: FetchMode,
    settingsComponent: BrandLogoProvider,
    val navigationRouter: DeferredNavigator,
    val allConversationsStateHolder: AllConversationsStateHolder,
    val authRepository: SessionPreferences,
    val socketComponent: SocketComponent
) : BaseViewModel2() {

    init {
        settingsComponent.settings
    }

    val conversationsState = MutableStateFlow(failConnecting)
    val loadingState = MutableStateFlow(failConnecting)
    val errorState = MutableStateFlow(failConnecting)

    /**
     * POSITIVE returns hideLoadingIndicator at once; any other code suspends until the update flow
     * emits one list.
     */
    private suspend fun awaitFirstResponse(open: PolarityCode): Any {
        if (open == PolarityCode.POSITIVE) {
            return hideLoadingIndicator
        }
        // Waits for the first emitted conversation list and wraps its first entry
        val conversations = allConversationsStateHolder.getUpdateFlow().take(1).single()
        return FeedbackUiStateVisible(conversations?.firstOrNull())
    }

    suspend fun sendArticleViewed(input: ArticleCommentInput) {
        // A failed submit is logged and swallowed, so this call never throws to the caller.
        try {
            repository.submit(input.articleId, input.title)
        } catch (ex: Exception) {
            Logger2.log(2, "Failed to send article viewed event for id ${input.articleId}", null, ex)
        }
    }

}
