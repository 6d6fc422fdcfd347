/*
 * Declares the suspend Retrofit calls for a messenger knowledge base: reading articles and
 * categories, recording views, feedback and comments, and searching or suggesting articles. Every
 * call sends sessionToken and companyId as query parameters. The GET calls also send languageId
 * and pageUrl, while the POST calls carry their payload in a request body that the Retrofit
 * converter serializes. Retrofit resolves each relative path against the base URL of the instance
 * that creates the service. Calls must run inside a coroutine, and a non-2xx reply is thrown as an
 * HttpException rather than returned.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.belretec.knowledgebase.model.elevio.ArticleCommentPost
import com.belretec.knowledgebase.model.elevio.ArticleCommentResponse
import com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost
import com.belretec.knowledgebase.model.elevio.ArticleFeedbackResponse
import com.belretec.knowledgebase.model.elevio.ArticleResponse
import com.belretec.knowledgebase.model.elevio.ArticleViewPost
import com.belretec.knowledgebase.model.elevio.ArticleViewResponse
import com.belretec.knowledgebase.model.elevio.CategoriesWithArticlesResponse
import com.belretec.knowledgebase.model.elevio.CategoryWithArticlesResponse
import com.belretec.knowledgebase.model.elevio.FindArticlesPost
import com.belretec.knowledgebase.model.elevio.SearchArticlesResponse
import com.belretec.knowledgebase.model.elevio.SuggestFromContextArticlesPost
import com.belretec.knowledgebase.model.elevio.SuggestedFromContextArticlesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface KnowledgeBaseService {
    /**
     * Retrofit percent-encodes articleId before placing it in the {articleId} path segment.
     */
    @GET("v1/messenger/knowledge-base/articles/{articleId}")
    suspend fun getArticleDetails(
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Query("languageId") languageId: String,
        @Query("pageUrl") pageUrl: String,
    ): ArticleResponse

    /**
     * This call takes no paging parameters, unlike getCategoryArticles below.
     */
    @GET("v1/messenger/knowledge-base/categories/articles")
    suspend fun getCategoriesWithArticles(
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Query("languageId") languageId: String,
        @Query("pageUrl") pageUrl: String,
    ): CategoriesWithArticlesResponse

    /**
     * offset and limit page through a single category's articles, for example offset=20 and
     * limit=10 to request the third page of ten.
     */
    @GET("v1/messenger/knowledge-base/categories/{categoryId}/articles")
    suspend fun getCategoryArticles(
        @Path("categoryId") categoryId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Query("languageId") languageId: String,
        @Query("pageUrl") pageUrl: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): CategoryWithArticlesResponse

    /**
     * Unlike the GET calls, no languageId or pageUrl is sent in the query string, so any such
     * context must travel in ArticleViewPost.
     */
    @POST("v1/messenger/knowledge-base/articles/{articleId}/view")
    suspend fun postArticleView(
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Body request: ArticleViewPost,
    ): ArticleViewResponse

    @POST("v1/messenger/knowledge-base/articles/{articleId}/feedback")
    suspend fun postArticleFeedback(
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Body request: ArticleFeedbackPost,
    ): ArticleFeedbackResponse

    @POST("v1/messenger/knowledge-base/articles/{articleId}/comment")
    suspend fun postArticleComment(
        @Path("articleId") articleId: String,
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Body request: ArticleCommentPost,
    ): ArticleCommentResponse

    /**
     * The search input goes in the FindArticlesPost body instead of the query string.
     */
    @POST("v1/messenger/knowledge-base/articles/search")
    suspend fun searchArticles(
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Body request: FindArticlesPost,
    ): SearchArticlesResponse

    /**
     * The path uses an underscore in suggest_contextual, unlike the hyphenated segments elsewhere,
     * and editing it changes the requested URL.
     */
    @POST("v1/messenger/knowledge-base/articles/suggest_contextual")
    suspend fun suggestFromContextArticles(
        @Query("sessionToken") sessionToken: String,
        @Query("companyId") companyId: String,
        @Body request: SuggestFromContextArticlesPost,
    ): SuggestedFromContextArticlesResponse
}
