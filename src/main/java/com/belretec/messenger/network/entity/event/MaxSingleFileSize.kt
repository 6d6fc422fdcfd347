package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Per-file size limit; errorMessage accompanies the limit in the payload.
 */
@JsonClass(generateAdapter = true)
data class MaxSingleFileSize(val errorMessage: String, val limit:Long) : BaseRequest()
