/*
 * Carries one "status" string, used by the comment, rating and view reply wrappers.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AsyncResult(@Json(name = "status") val status: String)
