/*
 * Gson-decoded image reference holding only its id and URL.
 */
package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

data class ImageResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String
)
