/*
 * Moshi reads one error's required "message" string from JSON into this class.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(@Json(name = "message") val message: String)
