/*
 * Wraps an AddressDto under the JSON key "address" for event locations.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class CreateEventLocation(
    @SerializedName("address")
    val address: AddressDto
)
