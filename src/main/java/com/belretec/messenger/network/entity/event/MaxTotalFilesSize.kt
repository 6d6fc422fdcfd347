package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Limit on combined size of all files, with its errorMessage.
 */
@JsonClass(generateAdapter = true)
data class MaxTotalFilesSize(val errorMessage: String, val limit:Long) : BaseRequest()
