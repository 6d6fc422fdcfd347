package com.belretec.messenger.chat.data.network

import com.belretec.messenger.chat.data.entity.ConversationStateDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The chat host's REST (AppModules' Retrofit): a conversation's events, read with the session token. */
interface ChatService {

    @GET("v1/conversations/{conversationId}")
    suspend fun getConversationState(
        @Path("conversationId") conversationId: String,
        @Query("sessionToken") sessionToken: String,
    ): ConversationStateDto
}
