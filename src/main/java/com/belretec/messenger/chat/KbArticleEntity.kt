package com.belretec.messenger.chat

/**
 * An article with its body, tags and the help centers it is available at.
 */
data class KbArticleEntity(
    override val id: String,
    override val title: String,
    val content: String,
    val publishedAt: Long,
    val tags: List<ArticleTag>,
    val availableAt: List<HelpCenterLink2>
) : ArticleSummary(id, title)
