/*
 * Parcelable knowledge-base article whose equality and hash cover all five fields, so two
 * instances match only when type, id, title, category and url all agree.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class KnowledgeBaseArticle(
    val knowledgeBaseType: BulletinBoardRepository,
    val id: String,
    val title: String,
    val category: String,
    val url: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KnowledgeBaseArticle> = KnowledgeBaseArticleCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KnowledgeBaseArticle) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (category != other.category) return false
        if (url != other.url) return false
        return knowledgeBaseType == other.knowledgeBaseType
    }

    override fun hashCode(): Int {
        // The usual 31-multiplier fold, matching equals field for field.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + url.hashCode()
        return 31 * result + knowledgeBaseType.hashCode()
    }

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Five strings go out in this order, with the type written as its name first, and CREATOR
        // must read them back in the same order.
        parcel.writeString(knowledgeBaseType.name)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(category)
        parcel.writeString(url)
    }
}
