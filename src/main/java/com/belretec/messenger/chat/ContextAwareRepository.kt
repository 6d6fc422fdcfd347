package com.belretec.messenger.chat

import androidx.paging.PagingData
import com.belretec.knowledgebase.model.elevio.AsyncResult
import com.belretec.knowledgebase.model.elevio.CategoryWithArticles
import kotlinx.coroutines.flow.Flow

/**
 * The Elevio knowledge base as its screens' view models reach it (`CommentSubmitter` is the one
 * implementation). Written from its users, as no file declares it: `CommentSubmitter` names it
 * `KnowledgeBaseRepository`, which is the native knowledge base's class here.
 */
interface ContextAwareRepository {
    /** Suggested articles per language, kept until the screen's view model is cleared. */
    val cache: MutableMap<Pair<String, String>, List<KnowledgeBaseArticle2>>

    suspend fun getSuggestedArticles(): List<KnowledgeBaseArticle2>

    suspend fun getCategoriesWithArticles(): List<KnowledgeBaseCategoryWithArticles>

    suspend fun searchArticles(query: String): Flow<PagingData<KnowledgeBaseArticle2>>

    suspend fun getCategoryArticles(categoryId: String, page: Int): CategoryWithArticles

    suspend fun getArticleDetails(articleId: String): ArticleCommentInput

    suspend fun postArticleFeedback(feedback: ArticleFeedbackRequest): AsyncResult

    suspend fun postArticleComment(comment: ArticleCommentRequest): AsyncResult

    suspend fun postArticleView(articleId: String, title: String): AsyncResult
}
