/*
 * Holds a category's id, title and its page of articles, mapped to JSON through Moshi.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoriesWithArticlesItem(
  @Json(name = "id")
  public val id: String,
  @Json(name = "title")
  public val title: String,
  @Json(name = "articles")
  public val articles: CategoriesWithArticlesItemArticles,
) {
  /**
   * Mixes the three fields with the multiplier 31, using the same fields that equals compares.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + articles.hashCode()
    return result
  }
}
