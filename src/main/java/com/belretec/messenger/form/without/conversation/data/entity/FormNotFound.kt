/*
 * Error variant of FormError2 carrying only a type string, serialized by FormNotFoundJsonAdapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FormError2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormNotFound internal constructor(val type: String) : FormError2()
