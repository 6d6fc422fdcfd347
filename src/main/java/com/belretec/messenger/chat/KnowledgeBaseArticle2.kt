/*
 * Article record of id, title and optional title highlights, with value equality over all three
 * fields.
 */
package com.belretec.messenger.chat

class KnowledgeBaseArticle2(
    val id: String,
    val title: String,
    val titleHighlight: List<String>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KnowledgeBaseArticle2) return false
        if (id != other.id) return false
        if (title != other.title) return false
        // List equality compares elements in order, and a null list equals only another null list.
        if (titleHighlight != other.titleHighlight) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // A null highlight list adds 0: for example, id hash 1 and title hash 2 give 31*(31*1+2)+0
        // = 1023.
        result = 31 * result + (titleHighlight?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "KnowledgeBaseArticle2(id=$id, title=$title, titleHighlight=$titleHighlight)"
    }
}
