/*
 * Models the settings reply as a required "settings" object that holds one required boolean,
 * article_feedback_enabled, with keys mapped through @Json names.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KnowledgeBaseSettingsResponse(
    @Json(name = "settings") val settings: KnowledgeBaseSettings,
) {
    @JsonClass(generateAdapter = true)
    data class KnowledgeBaseSettings(
        @Json(name = "article_feedback_enabled") val articleFeedBackEnabled: Boolean,
    )
}
