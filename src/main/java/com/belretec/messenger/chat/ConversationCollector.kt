/*
 * Collects the socket component's debounced state and rebinds the content layout for each value,
 * cancelling a bind still running when a newer state arrives.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

class ConversationCollector(private val owner: KnowledgeBaseSearchFragment) {
    suspend fun start() = owner.viewModel.socketComponent.observeDebouncedState().collectLatest { ContentLayoutBinder(it, owner).bind() }
}
