/*
 * Coroutine block that sets ReloadState on the all-conversations state holder of the
 * FrontPageViewModel reached through the given view model's component.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class StateDispatchLambda(private val viewModel: ConversationViewModel3) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = ReloadState.instance
        // component must be a FrontPageViewModel and its holder a ConversationsStateHolder;
        // otherwise these casts throw ClassCastException.
        val viewModel = viewModel.component as FrontPageViewModel
        when (state as Any) {
            ReloadState.instance -> (viewModel.allConversationsStateHolder as ConversationsStateHolder).setState(state)
            IdleState.instance -> (viewModel.allConversationsStateHolder as ConversationsStateHolder).setState(state)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
