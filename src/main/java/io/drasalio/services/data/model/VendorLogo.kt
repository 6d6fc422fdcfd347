/*
 * Holds an image's id and URL; VendorProfile uses this type for both the logo and the cover photo.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class VendorLogo(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
)
