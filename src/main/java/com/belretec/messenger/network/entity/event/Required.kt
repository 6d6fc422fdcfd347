package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Marks a field as mandatory; carries only its errorMessage.
 */
@JsonClass(generateAdapter = true)
data class Required(val errorMessage: String) : BaseRequest()
