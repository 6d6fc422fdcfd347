/*
 * A FormFieldError that names a field by fieldId and the ValidationRule it failed, marked for a
 * Moshi generated adapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FormFieldError
import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormFieldSubmissionValidationFailed(
    val fieldId: String,
    val validation: ValidationRule
) : FormFieldError()
