package com.belretec.messenger.chat

/**
 * Represents an entity in the knowledge base.
 *
 * @property id unique identifier of this entity.
 * @property articles the articles assigned to this entity.
 * @property categories the categories assigned to this entity.
 */
data class KnowledgeBaseEntity(
    val id: String,
    val articles: List<ArticleSummary>,
    val categories: List<KbCategoryEntity>,
)
