/*
 * Request body for context-based article suggestions; every field but paging is required, and
 * paging defaults to null when its key is absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestFromContextArticlesPost(
    @Json(name = "languageId") val languageId: String,
    @Json(name = "pageUrl") val pageUrl: String,
    @Json(name = "keywords") val keywords: List<String>,
    @Json(name = "autosuggest") val autosuggest: Boolean,
    @Json(name = "paging") val paging: FindArticlesPostPaging? = null
)
