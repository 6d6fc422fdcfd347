package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.FlowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Kind sits beside the payload, not inside it, and is required. A missing id gets a random UUID.
 */
@JsonClass(generateAdapter = true)
class ConversationEnded(
    override val id: String = UUID.randomUUID().toString(),
    val kind: String,
    val payload: Payload
) : FlowItem() {

    /**
     * Only the conversation id is required, and the timestamp may be null.
     */
    @JsonClass(generateAdapter = true)
    class Payload(
        @Json(name = "conversation_id")
        val conversationId: String,
        @Json(name = "timestamp")
        val timestamp: String?,
    )
}
