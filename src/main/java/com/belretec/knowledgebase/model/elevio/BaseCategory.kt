/*
 * Holds a category's id and title; the annotation has Moshi generate its JSON adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BaseCategory(
  @Json(name = "id")
  public val id: String,
  @Json(name = "title")
  public val title: String,
)
