/*
 * Holds a vendor's public profile from JSON: name, description, email, website and two images; the
 * cover property reads the cover_photo key.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class VendorProfile(
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("website")
    val website: String,
    @SerializedName("logo")
    val logo: VendorLogo,
    @SerializedName("cover_photo")
    val cover: VendorLogo,
)
