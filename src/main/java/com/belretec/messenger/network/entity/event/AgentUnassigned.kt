package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.FlowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Event for an agent leaving the conversation; a missing id gets a random UUID.
 */
@JsonClass(generateAdapter = true)
class AgentUnassigned(
    override val id: String = UUID.randomUUID().toString(),
    val payload: Payload
) : FlowItem() {

    /**
     * Unlike the other events, the timestamp here is required, as is the agent id, so a payload
     * lacking either fails to parse.
     */
    @JsonClass(generateAdapter = true)
    class Payload(
        @Json(name = "conversation_id")
        val conversationId: String,
        @Json(name = "timestamp")
        val timestamp: String,
        @Json(name = "agent_id")
        val agentId : String
    )
}
