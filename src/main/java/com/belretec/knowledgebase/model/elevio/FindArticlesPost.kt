/*
 * Request body for an article search. Language, page URL and search text are required; paging and
 * filters default to null when omitted.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindArticlesPost(
    @Json(name = "languageId")
    val languageId: String,

    @Json(name = "pageUrl")
    val pageUrl: String,

    @Json(name = "text")
    val text: String,

    @Json(name = "paging")
    val paging: FindArticlesPostPaging? = null,

    @Json(name = "filters")
    val filters: FindArticlesPostFilters? = null
)
