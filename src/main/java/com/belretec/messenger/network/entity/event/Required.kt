package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Marks a field as mandatory; carries only its errorMessage.
 */
@JsonClass(generateAdapter = true)
internal data class Required(val errorMessage: String) : BaseRequest()
