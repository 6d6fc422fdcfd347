/*
 * Optional search filters for pin state and tags, each null when absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindArticlesPostFilters(
    @Json(name = "pinState")
    val pinState: PinState? = null,

    @Json(name = "tags")
    val tags: List<String>? = null
) {
    /**
     * Values: PINNED,UNPINNED
     */
    enum class PinState(val value: String) {
        @Json(name = "PINNED") PINNED("PINNED"),
        @Json(name = "UNPINNED") UNPINNED("UNPINNED")
    }
}
