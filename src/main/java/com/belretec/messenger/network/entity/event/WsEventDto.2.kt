package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.FormFieldType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Lists only the three event kinds modelled below; an unknown type string fails to decode unless
 * the adapter handles it.
 */
enum class EventType {
    NEW_MESSAGE,
    END_CONVERSATION,
    FORM_SUBMISSION_SUCCESSFUL
}

abstract class WsEventDto {

    abstract val title: String

    /**
     * When the incoming JSON has no id, the generated adapter falls back to a fresh random UUID,
     * so two decodes of the same event get different ids and titles.
     */
    @JsonClass(generateAdapter = true)
    class DeliverMessage(
        val id: String = UUID.randomUUID().toString(),
        val type: EventType,
        val payload: Payload,
        val sender: Sender,
    ) : WsEventDto() {
        /**
         * The title is the event id, so it is only stable when the id came from the JSON.
         */
        override val title: String
            get() = id

        /**
         * No adapter is generated for the sealed Sender itself, so a Moshi adapter that picks
         * System, User or Agent has to be registered separately, or Sender cannot be parsed.
         */
        @JsonClass(generateAdapter = false)
        sealed class Sender {
            @JsonClass(generateAdapter = true)
            data class System(
                @Json(name = "id")
                val id: String?,
                @Json(name = "from")
                val from: String? = null,
                @Json(name = "subtype")
                val subType: String?,
            ) : Sender()

            @JsonClass(generateAdapter = true)
            class User : Sender() {

                /**
                 * Every User instance equals every other and shares one hash code, so User behaves
                 * like a value with no state even though it is a plain class.
                 */
                override fun equals(other: Any?): Boolean {
                    return other is User
                }

                override fun hashCode(): Int {
                    return User::class.java.hashCode()
                }
            }


            @JsonClass(generateAdapter = true)
            data class Agent(
                @Json(name = "agent_id")
                val agentId: String,
            ) : Sender()
        }

        /**
         * Payload carries no JsonClass annotation, so choosing between Text and FormResponse also
         * needs an adapter registered on the Moshi instance.
         */
        sealed class Payload {

            @JsonClass(generateAdapter = true)
            data class Text(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?,
            ) : Payload() {

                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json
                    val title: String?,
                    @Json
                    val text: String,
                    @Json
                    val contentType: String?,
                    @Json
                    val subText: String? = null,
                    @Json
                    val sources: List<MessageSource>? = null
                )

                @JsonClass(generateAdapter = true)
                data class MessageSource(
                    @Json val type: EventSource,
                    @Json val url: String,
                    @Json val title: String,
                    @Json val articleId: String,
                    @Json val helpCenterId: String?,
                    @Json val companyId: String?
                )
            }

            @JsonClass(generateAdapter = true)
            data class FormResponse(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "content")
                val content: Content,
                @Json(name = "timestamp")
                val timestamp: String?,
            ) : Payload() {

                /**
                 * Fields are keyed by a string from the JSON, and a duplicate key keeps only one
                 * entry.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json
                    val id: String,
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,
                    @Json
                    val fields: Map<String, ResponseField>,
                    @Json
                    val formVersion: Int?
                )

                /**
                 * A null type means the field type was absent or null in the JSON; value and files
                 * may each be null too.
                 */
                @JsonClass(generateAdapter = true)
                data class ResponseField(
                    @Json val type: FormFieldType?,
                    @Json val value: String?,
                    @Json val files: List<File>?
                )

                @JsonClass(generateAdapter = true)
                data class File(
                    @Json val checksum: String,
                    @Json val size: Long,
                    @Json val url: String,
                    @Json(name = "content_type") val contentType: String,
                    @Json val name: String
                )
            }
        }

    }

    @JsonClass(generateAdapter = true)
    class EndConversation(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {

        override val title: String
            get() = id

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String?
        )
    }

    @JsonClass(generateAdapter = true)
    class FormSubmissionSuccessful(
        val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto() {

        override val title: String
            get() = id

        /**
         * Unlike the other payloads, timestamp is non-null here, so decoding fails when it is
         * missing or null.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id")
            val conversationId: String,
            @Json(name = "timestamp")
            val timestamp: String,
            @Json(name = "message_id")
            val messageId: String,
            @Json(name = "formId")
            val formId: String
        )
    }
}
