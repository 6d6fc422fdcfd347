/*
 * Pin window for a post; either bound, from or to, may be null.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PostPinSettings(
    @SerializedName("from") val from: Date?,
    @SerializedName("to") val to: Date?
)
