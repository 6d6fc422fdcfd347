/*
 * Holds the list of categories with relations read from the categories key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoriesResponseData(
  @Json(name = "categories")
  public val categories: List<CategoryWithRelation>,
)
