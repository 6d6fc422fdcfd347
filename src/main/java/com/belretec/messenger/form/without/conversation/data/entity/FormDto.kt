/*
 * Holds one form's id, version, submit label, success message and fields; the annotation makes
 * Moshi use FormDtoJsonAdapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.BaseEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormDto(
    val formId: String,
    val formVersion: String,
    val submitButtonLabel: String,
    val submitSuccessMessage: String,
    val fields: List<BaseEvent>,
)
