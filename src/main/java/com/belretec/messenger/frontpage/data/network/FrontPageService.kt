package com.belretec.messenger.frontpage.data.network

import com.belretec.messenger.chat.ListResponse
import com.belretec.messenger.frontpage.data.entity.BulletinBoardContentDto
import com.belretec.messenger.frontpage.data.entity.ConversationDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The customer's conversations, open and closed, from the chat host, read with the session token.
 * Written from its callers (FrontPageModule, AllConversationsFetcher); the path is the stand-in's.
 */
interface FrontPageService {
    @GET("v1/conversations")
    suspend fun getAllConversations(@Query("sessionToken") sessionToken: String): ListResponse<ConversationDto?>?

    /** Where the bulletin board's content lies (written from FrontPageViewModel.fetchBulletinBoard). */
    @GET("v1/bulletin-boards/{id}")
    suspend fun getBulletinBoardUrl(@Path("id") bulletinBoardId: String): BulletinBoardContentDto.BoardUrlDto

    /** The bulletin board's items, read from the URL that [getBulletinBoardUrl] gives. */
    @GET
    suspend fun getBulletinBoardContent(@Url url: String): BulletinBoardContentDto
}
