package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.FlowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * A request for an agent, sent before any AgentAssigned. The id defaults to a random UUID when
 * absent.
 */
@JsonClass(generateAdapter = true)
class AgentAssignmentRequested(
    override val id: String = UUID.randomUUID().toString(),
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
        val timestamp: String?
    )
}
