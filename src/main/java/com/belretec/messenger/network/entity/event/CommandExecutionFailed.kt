package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.belretec.messenger.chat.FlowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The id has no default, so a payload without one is rejected rather than given a random UUID.
 */
@JsonClass(generateAdapter = true)
class CommandExecutionFailed(override val id: String, val payload: Payload) : FlowItem() {
    /**
     * The conversation id may be null, while the error code, command id and timestamp are
     * required. The failed validations may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class Payload(
        @Json(name = "conversation_id")
        val conversationId: String?,
        @Json(name = "error_code")
        val errorCode: String,
        @Json(name = "command_id")
        val commandId: String,
        @Json(name = "timestamp")
        val timestamp: String,
        @Json(name = "kind")
        val kind: String?,
        @Json(name = "failedValidations")
        val failedValidations: List<FailedValidations>?
    ) {

        @JsonClass(generateAdapter = true)
        data class FailedValidations(
            @Json
            val type: String,
            @Json
            val fieldId: String,
            @Json
            val validation: BaseRequest
        )
    }
}
