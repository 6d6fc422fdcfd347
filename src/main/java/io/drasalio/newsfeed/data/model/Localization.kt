/*
 * Gson model of one string value tagged with its language code.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class Localization(
    @SerializedName("value")
    val value: String,
    @SerializedName("language")
    val language: String
)
