package com.belretec.messenger.chat

/**
 * How many articles an Elevio category holds on the server, and the state of loading more of them
 * (`Ready` while loading, an `ErrorState` when it failed). Written from its users
 * (`KnowledgeBaseCategoryWithArticles`, `CategoryArticlesLoader`, `CommentSubmitter`).
 */
data class ArticlesMeta2(val totalCount: Int, val state: Status? = null)
