package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * This name shadows kotlin.text.Regex inside this package.
 */
@JsonClass(generateAdapter = true)
data class Regex(val errorMessage: String, val value:String) : BaseRequest()
