package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while the view model observes its items.
 */
internal suspend fun CoroutineScope.observeConversationItems(viewModel: ConversationViewModel3) {
    viewModel.observeItems()
}
