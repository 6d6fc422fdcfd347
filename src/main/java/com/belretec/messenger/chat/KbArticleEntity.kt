package com.belretec.messenger.chat

/**
 * Tags and availableAt use mutable ArrayList, so contents may change after construction.
 */
data class KbArticleEntity(
    override val id: String,
    override val title: String,
    val content: String,
    val publishedAt: Long,
    val tags: ArrayList<String>,
    val availableAt: ArrayList<String>
) : ArticleSummary(id, title)
