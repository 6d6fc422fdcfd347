/*
 * Error variant of FormError2 holding just a type string, read and written by
 * FormNotIntegratedJsonAdapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FormError2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormNotIntegrated internal constructor(val type: String) : FormError2()
