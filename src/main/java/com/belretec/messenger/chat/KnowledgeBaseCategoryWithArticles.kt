/*
 * Holds one category's id, title, articles, their meta, nested subcategories and an expanded flag.
 */
package com.belretec.messenger.chat

/**
 * subCategories repeats this type, so categories can nest to any depth; it may be null.
 */
data class KnowledgeBaseCategoryWithArticles(
    val id: String,
    val title: String,
    val articles: List<KnowledgeBaseArticle2>,
    val articlesMeta: ArticlesMeta2,
    val subCategories: List<KnowledgeBaseCategoryWithArticles>?,
    val isExpanded: Boolean
)
