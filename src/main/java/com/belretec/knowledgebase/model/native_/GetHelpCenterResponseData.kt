/*
 * Holds the "helpCenter" object, which may be null or absent in the reply.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetHelpCenterResponseData(@Json(name = "helpCenter") val helpCenter: HelpCenter?)
