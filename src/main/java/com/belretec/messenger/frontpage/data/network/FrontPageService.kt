package com.belretec.messenger.frontpage.data.network

import com.belretec.messenger.chat.ListResponse
import com.belretec.messenger.frontpage.data.entity.ConversationDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The customer's conversations, open and closed, from the chat host, read with the session token.
 * Written from its callers (FrontPageModule, AllConversationsFetcher); the path is the stand-in's.
 */
interface FrontPageService {
    @GET("v1/conversations")
    suspend fun getAllConversations(@Query("sessionToken") sessionToken: String): ListResponse<ConversationDto?>?
}
