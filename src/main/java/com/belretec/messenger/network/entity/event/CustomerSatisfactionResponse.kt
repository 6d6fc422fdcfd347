package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi decodes this with a generated adapter. Only timestamp may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class CustomerSatisfactionResponse(
    @Json(name = "message_id")
    val messageId: String,
    @Json(name = "conversation_id")
    val conversationId: String,
    @Json(name = "content")
    val content: Content,
    @Json(name = "timestamp")
    val timestamp: String?
) : BaseHolder() {

    /**
     * The score is a required Int, so a fractional or missing score fails decoding, and the
     * comment may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
        @Json(name = "reply_to_message_id")
        val replyToMessageId: String,
        @Json(name = "score")
        val score: Int,
        @Json(name = "comment")
        val comment: String?
    )
}
