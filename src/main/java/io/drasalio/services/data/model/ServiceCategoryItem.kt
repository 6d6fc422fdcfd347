/*
 * Gson model of one service category, binding each property to the JSON key named in its
 * annotation.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class ServiceCategoryItem(
    @SerializedName("id") val id: String,
    @SerializedName("vendor_id") val vendorId: String,
    @SerializedName("name") val name: String,
    @SerializedName("filter_enabled") val filterEnabled: Boolean
)
