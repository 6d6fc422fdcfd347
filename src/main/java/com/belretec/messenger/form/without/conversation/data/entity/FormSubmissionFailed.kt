/*
 * Error variant of FormError2 pairing a type string with a list of FormFieldError values;
 * FormSubmissionFailedJsonAdapter requires both when parsing.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FormError2
import com.belretec.messenger.chat.FormFieldError
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormSubmissionFailed internal constructor(val type: String,
                                                     val failedValidations: List<FormFieldError>) : FormError2()
