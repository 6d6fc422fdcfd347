package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerSatisfactionRequest(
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
     * Every text here is non-null, so a payload that omits or nulls any of them is rejected at
     * parse time.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
        @Json(name = "rating_type")
        val ratingType: String,
        @Json(name = "rating_question")
        val ratingQuestion: String,
        @Json(name = "followup_question")
        val followUpQuestion: String,
        @Json(name = "followup_question_placeholder_text")
        val inputFieldHint: String,
        @Json(name = "thank_you_message")
        val thankYouMessage:  String
    )
}
