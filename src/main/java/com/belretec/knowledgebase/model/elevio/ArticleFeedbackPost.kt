/*
 * Article feedback request body: title, page URL and a reaction, serialized through its @Json
 * names as the string POSITIVE or NEGATIVE.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackPost(@Json(name = "articleTitle") val articleTitle: String,
    @Json(name = "pageUrl") val pageUrl: String,
    @Json(name = "reaction") val reaction: com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost.Reaction) {
    /**
     * Is it a positive or negative reaction
     */
    enum class Reaction(val value: String) {
        @Json(name = "POSITIVE")
        POSITIVE("POSITIVE"),
        @Json(name = "NEGATIVE")
        NEGATIVE("NEGATIVE");
    }
}
