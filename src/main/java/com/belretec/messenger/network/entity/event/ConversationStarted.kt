package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.FlowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Opening event of a conversation; a missing id is replaced by a random UUID.
 */
@JsonClass(generateAdapter = true)
class ConversationStarted(
    override val id: String = UUID.randomUUID().toString(),
    val payload: Payload
) : FlowItem() {

    /**
     * The org_name key maps to organizationName and is required, along with the conversation id.
     */
    @JsonClass(generateAdapter = true)
    class Payload(
        @Json(name = "conversation_id")
        val conversationId: String,
        @Json(name = "org_name")
        val organizationName: String,
        @Json(name = "timestamp")
        val timestamp: String?
    )
}
