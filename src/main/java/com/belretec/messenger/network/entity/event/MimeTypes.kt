package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Allowed MIME types, untyped list elements, with their errorMessage.
 */
@JsonClass(generateAdapter = true)
data class MimeTypes(val errorMessage: String, val validMimeTypes: List<*>) : BaseRequest()
