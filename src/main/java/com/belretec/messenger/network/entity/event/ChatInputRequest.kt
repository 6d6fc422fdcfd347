package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A prompt for user text, keyed by messageId; only the timestamp may be null.
 */
@JsonClass(generateAdapter = true)
data class ChatInputRequest(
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
     * The message and label are required, and the placeholder may be null when no hint is given.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
        val message: String,
        val label: String,
        val placeholder: String?
    )
}
