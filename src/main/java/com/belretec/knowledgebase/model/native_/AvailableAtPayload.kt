/*
 * Wraps a required "helpCenters" list of HelpCenterLink items; null fails parsing.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableAtPayload(@Json(name = "helpCenters") val helpCenters: List<HelpCenterLink>)
