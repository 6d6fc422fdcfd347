package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.FlowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Moshi generates the adapter for this event. A missing id gets a fresh random UUID, so every
 * assignment stays a distinct flow item.
 */
@JsonClass(generateAdapter = true)
class AgentAssigned(
    override val id: String = UUID.randomUUID().toString(),
    val payload: Payload,
) : FlowItem() {
    /**
     * Name and conversation id are required, so a payload lacking either fails to parse. The
     * avatar and timestamp may be null.
     */
    @JsonClass(generateAdapter = true)
    class Payload(
        val id: String,
        val name: String,
        @Json(name = "avatar_url")
        val avatarUrl: String?,
        @Json(name = "conversation_id")
        val conversationId: String,
        @Json(name = "timestamp")
        val timestamp: String?,
    )
}
