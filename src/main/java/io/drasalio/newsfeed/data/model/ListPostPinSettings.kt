/*
 * Gson model of a pinned post's optional from and to dates.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ListPostPinSettings(
    @SerializedName("from")
    val from: Date?,
    @SerializedName("to")
    val to: Date?
)
