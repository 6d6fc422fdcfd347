/*
 * Keeps the chat's repository, navigator and socket components. loadPagedMessages pairs a
 * conversation's paged message flow with its conversation ID.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

class ConversationViewModel2(
    val repository: HandlerMarker,
    settingsComponent: BrandLogoProvider,
    val navigationRouter: DeferredNavigator,
    val socketComponent: SocketComponent
) : BaseViewModel2() {
    /**
     * Read once at construction, so later changes inside the settings component are not picked up
     * here.
     */
    val settings = settingsComponent.getSettings()

    suspend fun loadPagedMessages(conversationId: String): PagedConversations {
        val dataSource = (repository as ConversationRepository).fetchMessages(conversationId)
        // cachedIn lets collectors share the loaded pages until viewModelScope is cleared. A
        // repository that is not a ConversationRepository throws ClassCastException.
        return PagedConversations(
            _dataFlow = dataSource.cachedIn(viewModelScope),
            conversationId = conversationId
        )
    }
}
