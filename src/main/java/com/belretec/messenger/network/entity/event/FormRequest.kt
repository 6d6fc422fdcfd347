package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseHolder
import com.belretec.messenger.chat.ContactFormType
import com.belretec.messenger.chat.ItemsSource
import com.belretec.messenger.chat.Labels
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormRequest(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "conversation_id") val conversationId: String,
    @Json(name = "content") val content: Content,
    @Json(name = "timestamp") val timestamp: String?
) : BaseHolder() {
    /**
     * Nullable fields may be absent in the payload; fields must be present, though it may be an
     * empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
        @Json val id: String,
        @Json val labels: Labels?,
        @Json val fields: List<ItemsSource>,
        @Json val preSubmit: PreSubmit?,
        @Json val formVersion: Int?,
        @Json val formType: ContactFormType?
    )

    /**
     * Only a confirmation step is modelled before submitting.
     */
    @JsonClass(generateAdapter = true)
    data class PreSubmit(
        @Json val confirmation: Confirmation
    ) {
        /**
         * Buttons is an untyped list, so its elements are not parsed as Button.
         */
        @JsonClass(generateAdapter = true)
        data class Confirmation(
            val question: String,
            val buttons: List<*>
        )

        @JsonClass(generateAdapter = true)
        data class Button(
            val label: String,
            val action: ActionEventType
        )
    }
}
