package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Text length limit; errorMessage accompanies the limit in the payload.
 */
@JsonClass(generateAdapter = true)
data class MaxTextSize(val errorMessage: String, val limit:Long) : BaseRequest()
