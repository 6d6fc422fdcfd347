/*
 * Help center with a required id and name; the collection may be missing or null, which decodes to
 * null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class HelpCenter (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "collection")
    val collection: HelpCenterCollection ?
)
