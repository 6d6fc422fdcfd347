/*
 * Booking kinds. Gson maps the JSON strings inventory, calendar_reservations and time_slot to
 * these constants.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
enum class BookingType {
    @SerializedName("inventory")
    INVENTORY,

    @SerializedName("calendar_reservations")
    CALENDAR,

    @SerializedName("time_slot")
    TIME_SLOT;


}
