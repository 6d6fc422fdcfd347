/*
 * Gson wrapper holding language-tagged Localization entries under the items key.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class Localizations(
    @SerializedName("items")
    val items: List<Localization>
)
