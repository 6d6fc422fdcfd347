/*
 * Carries an article comment's fields; only the email may be null.
 */
package com.belretec.messenger.chat

data class ArticleCommentRequest(
    val articleId: String,
    val title: String,
    val text: String,
    val email: String?
)
