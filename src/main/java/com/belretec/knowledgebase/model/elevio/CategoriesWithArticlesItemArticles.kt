/*
 * Pairs a list of article results with its pageInfo object for Moshi's JSON mapping.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoriesWithArticlesItemArticles(
  @Json(name = "pageInfo")
  public val pageInfo: PageInfo,
  @Json(name = "results")
  public val results: List<CategoriesWithArticlesItemArticlesResults>,
)
