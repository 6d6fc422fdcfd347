/*
 * Pin window bounds kept as raw strings; either bound may be null.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PinSettings(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?,
)
