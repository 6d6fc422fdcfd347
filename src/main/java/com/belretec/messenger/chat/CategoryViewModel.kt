package com.belretec.messenger.chat

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the chat component and a deferred navigator for the category screen.
 */
class CategoryViewModel(
    val component: ChatComponent,
    val navigationRouter: DeferredNavigator
) : BaseViewModel2() {
    /**
     * State starts as RetryBannerState.RetryBanner until something else is posted.
     */
    val state = MutableLiveData<BaseBanner>(RetryBanner.INSTANCE)

    /**
     * Ends the open conversation (EndConversationFragment's button; written from its caller, as no
     * file declares it): the spinner while the event goes out, back to the chat once sent, the
     * error text when it fails.
     */
    internal suspend fun reloadCoroutine() {
        state.value = OfflineBanner.INSTANCE
        try {
            component.publishEvent(EndConversation(component.conversationStateHolder.state.conversationId))
            state.value = RetryBanner.INSTANCE
            navigationRouter.navigateUp()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.log(2, "Failed to end the conversation", null, e)
            state.value = ErrorBanner.INSTANCE
        }
    }
}
