/*
 * Named link with a url and an icon colour, all required and kept as raw strings with no format
 * check here.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class HelpCenterLink (

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "url")
    val url: kotlin.String,

    @Json(name = "iconColor")
    val iconColor: kotlin.String
)
