package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * The potential origin of a message. Possible values are defined by [MessageSourceType].
 * @param [type] The type of message source
 * @param [url] The URL of the source.
 * @param [title] Title of the source.
 * @param [articleId] The identifier for the associated article in the help center.
 * @param [helpCenterId] The identifier for the associated help center.
 * @param [companyId] The identifier for the company.
 */
class MessageSource(
    val type: MessageSourceType,
    val url: String,
    val title: String,
    val articleId: String,
    val helpCenterId: String?,
    val companyId: String?
) : Parcelable {

    /**
     * Two sources are equal only when all six fields match, including both nullable ids.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSource) return false

        if (type != other.type) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (articleId != other.articleId) return false
        if (helpCenterId != other.helpCenterId) return false
        if (companyId != other.companyId) return false

        return true
    }

    /**
     * Combines every field compared in equals, so equal sources always share a hash; the two
     * nullable ids contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + articleId.hashCode()
        result = 31 * result + (helpCenterId?.hashCode() ?: 0)
        result = 31 * result + (companyId?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The field order here is the wire format; the creator must read type, url, title,
        // articleId, helpCenterId and companyId in this same order.
        dest.writeString(type.name)
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(articleId)
        dest.writeString(helpCenterId)
        dest.writeString(companyId)
    }

    override fun toString(): String =
        "MessageSource(type=$type, url=$url, title=$title, articleId=$articleId, helpCenterId=$helpCenterId, " +
            "companyId=$companyId)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageSource> = MessageSourceCreator()
    }
}
