package io.drasalio.chat.presentation.conversationList

import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * UI state of the conversation list.
 */
data class ConversationListState(
    val isLoading: Boolean = false,

    val searchQuery: String = "",
    val allConversations: PersistentList<ConversationUiItem> = persistentListOf(),

    val conversationToOpen: ConversationUiItem? = null,
    val error: ErrorResult? = null
) : VMState {

    /**
     * Computed once per state instance, since each copy starts with a fresh lazy. An empty query
     * keeps every conversation; a conversation with a null title never matches a non-empty query.
     */
    val filteredConversations: ImmutableList<ConversationUiItem> by lazy {
        val query = searchQuery

        allConversations
            .filter { query.isEmpty() || (it.title?.contains(query, ignoreCase = true) ?: false) }
            .toImmutableList()
    }

    /**
     * Fixed at construction, so it stays true only when the list has no items and no load is in
     * flight.
     */
    val isEmpty: Boolean = allConversations.isEmpty() && !isLoading
}
