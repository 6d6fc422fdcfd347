package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseViewHolder
import com.belretec.messenger.chat.FlowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Nesting holder only; each nested class is a separate Moshi-generated adapter target and a
 * FlowItem, and none of them carries its own type discriminator, so the event kind must come from
 * outside the class.
 */
class WsEventDto {

    @JsonClass(generateAdapter = true)
    class Ping(
        val id: String = UUID.randomUUID().toString(),
    ): FlowItem() {
        /**
         * The title is the id, so with a generated id it differs on every instance even for
         * identical events.
         */
        override fun getTitle(): String = id
    }

    @JsonClass(generateAdapter = true)
    class Pong(
        val id: String = UUID.randomUUID().toString(),
    ) : FlowItem() {
        override fun getTitle(): String = id
    }

    @JsonClass(generateAdapter = true)
    class MessageSeen(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    class MessageSent(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        /**
         * Unlike the seen and delivered payloads, timestamp here is non-null, so a sent frame with
         * a missing or null timestamp fails to decode.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String,
        )
    }

    @JsonClass(generateAdapter = true)
    class MessageDelivered(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    class SenderJoined(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        /**
         * Only senderName has an explicit name; avatarUrl and sender map by their Kotlin names, so
         * the JSON keys must be camelCase here.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            val sender: Sender,
            @Json(name = "senderName") val senderName: String?,
            val avatarUrl: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        ) {
            @JsonClass(generateAdapter = true)
            class Sender(
                val id: String,
                val type: String?,
                @Json(name = "subtype")val subType: String?,
            )
        }
    }

    @JsonClass(generateAdapter = true)
    class StartConversation(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            val origin: String,
            val language: String?,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * Being a data class, equality includes the id, so two requests with the same payload still
     * compare unequal unless the id is passed in.
     */
    @JsonClass(generateAdapter = true)
    data class IdentifyMe(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : FlowItem() {
        override fun getTitle(): String = id

        /**
         * Only type is required; name, email and token default to null when absent.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            val type: String,
            val name: String? = null,
            val email: String? = null,
            val token: String? = null,
        )
    }

    @JsonClass(generateAdapter = true)
    class IdentityVerified(
        val id: String = UUID.randomUUID().toString(),
    ) : FlowItem() {
        override fun getTitle(): String = id
    }

    @JsonClass(generateAdapter = true)
    class MessagingAllowed(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    class MessagingDisallowed(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /**
     * Moshi has no built-in adapter for BaseViewHolder, so decoding this event requires one
     * registered for that type.
     */
    @JsonClass(generateAdapter = true)
    class TypingStarted(
        val id: String = UUID.randomUUID().toString(),
        val sender: BaseViewHolder,
        val payload: Payload,
    ) : FlowItem() {
        override fun getTitle(): String = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }
}
