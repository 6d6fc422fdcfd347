package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the flow events, this holder has no generated id and is keyed by messageId. Only the
 * timestamp may be null.
 */
@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "message_id")
    val messageId: String,
    @Json(name = "conversation_id")
    val conversationId: String,
    val content: Content,
    @Json(name = "timestamp")
    val timestamp: String?,
) : BaseHolder() {

    /**
     * Every field is required, and size is a Long so large byte counts are not cut off.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
        val url: String,
        val name: String,
        @Json(name = "content_type")
        val contentType: String,
        val size: Long,
        val checksum: String
    )
}
