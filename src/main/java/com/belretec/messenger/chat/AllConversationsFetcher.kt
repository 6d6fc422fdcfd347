package com.belretec.messenger.chat

import com.belretec.messenger.frontpage.data.entity.ConversationDto
import com.belretec.messenger.frontpage.data.network.FrontPageService

/**
 * A helper class that fetches all the conversations using a [FrontPageService]
 * and a [SessionPreferences].
 */
class AllConversationsFetcher(
    val service: FrontPageService,
    val repository: SessionPreferences,
) {

    suspend fun fetchAllConversations(): ListResponse<ConversationDto?>? {
        // Fails fast with IllegalStateException when no session token is stored, before any
        // network call.
        val token = (repository as SessionRepository).getSessionToken() ?: throw IllegalStateException("Session Token null")
        return service.getAllConversations(token)
    }
}
