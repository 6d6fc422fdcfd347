/*
 * Holds one vendor with its status, profile and category as Gson parses them; VendorDetailKt turns
 * it into a VendorViewItem.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class VendorDetail(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("vendor_profile")
    val profile: VendorProfile,
    @SerializedName("category")
    val category: VendorCategory,
)
