/*
 * Announcement options holding an optional expiration date kept as a raw string.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class AnnouncementSettings(
    @SerializedName("expiration_date")
    val expirationDate: String?
)
