/*
 * Holds one vendor category as Gson parses it from JSON, mapping each snake_case key to a Kotlin
 * property.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class VendorCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("owner_id")
    val ownerId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("active")
    val active: Boolean,
)
