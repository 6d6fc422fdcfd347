/*
 * Title text tagged with a language, where id may be absent and defaults to null.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String,
    @SerializedName("language") val language: String
)
