/*
 * Declares the knowledge base and help center HTTP API, from which Retrofit builds a client at
 * runtime. Each method maps to one endpoint whose path segments come from its @Path arguments, and
 * every call sends sessionToken and languageId as query parameters. Reads of a help center, a
 * collection or an article are GETs, while search, suggestions and article view, comment and rate
 * are POSTs whose body the Retrofit converter serializes. As suspend functions they return the
 * decoded body or throw, and they share no state.
 */
package com.belretec.knowledgebase.native_.data.network

import com.belretec.knowledgebase.model.native_.ArticleCommentPost
import com.belretec.knowledgebase.model.native_.ArticleCommentResponse
import com.belretec.knowledgebase.model.native_.ArticleRatePost
import com.belretec.knowledgebase.model.native_.ArticleRateResponse
import com.belretec.knowledgebase.model.native_.ArticleViewPost
import com.belretec.knowledgebase.model.native_.ArticleViewResponse
import com.belretec.knowledgebase.model.native_.GetHelpCenterResponse
import com.belretec.knowledgebase.model.native_.GetKnowledgeBaseArticleResponse
import com.belretec.knowledgebase.model.native_.GetKnowledgeBaseResponse
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBasePost
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBaseResponse
import com.belretec.knowledgebase.model.native_.SuggestContextualKnowledgeBasePost
import com.belretec.knowledgebase.model.native_.SuggestContextualKnowledgeBaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No path starts with a slash, so each one resolves under the path of the Retrofit base URL.
 */
interface NativeKnowledgeBaseService {

    /**
     * Retrofit URL-encodes helpCenterId by default, so a value containing a slash stays a single
     * path segment.
     */
    @GET("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}")
    suspend fun getHelpCenter(
        @Path("helpCenterId") helpCenterId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
    ): GetHelpCenterResponse

    @GET("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}")
    suspend fun getKnowledgeBase(
        @Path("collectionId") collectionId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
    ): GetKnowledgeBaseResponse

    /**
     * The article is addressed inside its collection, so both ids are required, not the article id
     * alone.
     */
    @GET("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}/article/{articleId}")
    suspend fun getKnowledgeBaseArticle(
        @Path("collectionId") collectionId: String,
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
    ): GetKnowledgeBaseArticleResponse

    /**
     * The search criteria travel in the POST body, while session and language stay in the URL like
     * every other call here.
     */
    @POST("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}/search")
    suspend fun searchKnowledgeBase(
        @Path("collectionId") collectionId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
        @Body request: SearchKnowledgeBasePost,
    ): SearchKnowledgeBaseResponse

    /**
     * View, comment and rate are scoped by help center, not by collection as the reads and search
     * are; they share this path shape and differ only in the final segment and the body and
     * response types.
     */
    @POST("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}/article/{articleId}/view")
    suspend fun helpCenterArticleView(
        @Path("helpCenterId") helpCenterId: String,
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
        @Body request: ArticleViewPost,
    ): ArticleViewResponse

    @POST("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}/article/{articleId}/comment")
    suspend fun helpCenterArticleComment(
        @Path("helpCenterId") helpCenterId: String,
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
        @Body request: ArticleCommentPost,
    ): ArticleCommentResponse

    @POST("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}/article/{articleId}/rate")
    suspend fun helpCenterArticleRate(
        @Path("helpCenterId") helpCenterId: String,
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
        @Body request: ArticleRatePost,
    ): ArticleRateResponse

    /**
     * Has the same shape as search, differing only in the final path segment and the request and
     * response types.
     */
    @POST("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}/suggest_contextual")
    suspend fun suggestContextualKnowledgeBase(
        @Path("collectionId") collectionId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("languageId") languageId: String,
        @Body request: SuggestContextualKnowledgeBasePost,
    ): SuggestContextualKnowledgeBaseResponse
}
