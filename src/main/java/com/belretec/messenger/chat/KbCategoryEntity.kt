package com.belretec.messenger.chat

/**
 * A category node whose child categories nest recursively; it starts collapsed, without
 * articlesMeta.
 */
data class KbCategoryEntity(
  val id: String,
  val title: String,
  val articles: List<ArticleSummary>,
  val categories: List<KbCategoryEntity>,
  val isExpanded: Boolean = false,
  val articlesMeta: ArticlesMeta? = null,
)
