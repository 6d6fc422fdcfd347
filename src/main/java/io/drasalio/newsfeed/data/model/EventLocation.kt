/*
 * Gson model for an event's place, whose address defaults to null, so a location may carry none.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.common.infrastructure.model.AddressDto

data class EventLocation(
    @SerializedName("address")
    val address: AddressDto? = null
)
