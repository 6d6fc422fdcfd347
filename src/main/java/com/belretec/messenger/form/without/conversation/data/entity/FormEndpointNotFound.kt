/*
 * A FormError2 carrying one required type string, serialised by FormEndpointNotFoundJsonAdapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FormError2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormEndpointNotFound(
    val type: String
) : FormError2()
