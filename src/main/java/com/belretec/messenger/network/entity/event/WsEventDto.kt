package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sealed root for decoded websocket events, so a `when` over the subclasses is exhaustive and a
 * new event type must be handled by every such `when`.
 */
sealed class WsEventDto {
    /**
     * `type` stays a raw String beside a typed `payload`, so the type string and the payload
     * subclass are two separate values.
     */
    data class DeliverMessage(
        val type: String,
        val payload: Payload,
        // events's timestamp
        val ts: Long
    ) : WsEventDto() {

         /**
          * Every payload variant carries a nullable timestamp string, while the event's own `ts`
          * is a Long; the two are separate fields and neither is derived from the other.
          */
         sealed class Payload : BaseHolder() {
            @JsonClass(generateAdapter = true)
            data class ChatMenuResponse(
                @Json(name = "message_id")
                val messageId: String,

                @Json(name = "conversation_id")
                val conversationId: String,

                @Json(name = "content")
                val content: Content,

                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload() {
                /**
                 * Both ids are non-null, so a response without `reply_to_message_id` or
                 * `chosen_option_id` is rejected by the generated adapter.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,

                    @Json(name = "chosen_option_id")
                    val chosenOptionId: String
                )
            }

            @JsonClass(generateAdapter = true)
            data class ChatMenuRequest(
                @Json(name = "message_id")
                val messageId: String,

                @Json(name = "conversation_id")
                val conversationId: String,

                @Json(name = "content")
                val content: Content,

                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload() {
                /**
                 * `title` and `horizontalAlignment` may be absent, but a missing `options` or
                 * `message` fails decoding of the whole payload.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json
                    val title: String?,

                    @Json(name = "horizontalAlignment")
                    val horizontalAlignment: Boolean?,

                    @Json(name = "options")
                    val options: List<ChatMenuOption>,

                    val message: String
                )

                /**
                 * A menu option's `id` is the value sent back as `chosenOptionId` in a
                 * ChatMenuResponse.
                 */
                @JsonClass(generateAdapter = true)
                data class ChatMenuOption(
                    val id: String,

                    val label: String
                )
            }

            @JsonClass(generateAdapter = true)
            data class ChatInputResponse(
                @Json(name = "message_id")
                val messageId: String,

                @Json(name = "conversation_id")
                val conversationId: String,

                @Json(name = "content")
                val content: Content,

                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload() {
                /**
                 * `answer` is required.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,

                    @Json(name = "answer")
                    val answer: String
                )
            }

            /**
             * Payload for contact form response message.
             */
            @JsonClass(generateAdapter = true)
            data class ContactFormResponse(
                @Json(name = "message_id")
                val messageId: String,

                @Json(name = "conversation_id")
                val conversationId: String,

                @Json(name = "content")
                val content: Content,

                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload() {
                /**
                 * Only `email` and `name` may be absent; `message` and `reply_to_message_id` are
                 * required.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,

                    val message: String,

                    val email: String?,

                    val name: String?
                )
            }

            /**
             * Payload for request to display contact form.
             */
            @JsonClass(generateAdapter = true)
            data class ContactFormRequest(
                @Json(name = "message_id")
                val messageId: String,

                @Json(name = "conversation_id")
                val conversationId: String,

                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload()

            /**
             * Payload of a type that is not handled.
             */
            data class Unknown(
                @Json(name = "timestamp")
                val timestamp: String?
            ) : Payload()
        }
    }
}
