/*
 * Holds one knowledge-base article's fields, from id and slug to body and feedback flag.
 */
package com.belretec.messenger.chat

data class ArticleCommentInput(
    val id: String,
    val title: String,
    val knowledgeBaseType: KnowledgeBaseType,
    val category: String,
    val slug: String,
    val body: String,
    val feedbackEnabled: Boolean
)
