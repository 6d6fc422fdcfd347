/*
 * Wraps the categories payload under the JSON key data for Moshi mapping.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoriesResponse(
  @Json(name = "data")
  public val `data`: CategoriesResponseData,
)
