/*
 * Gson body naming the customer, amenity and vendor of a booking along with its reservation
 * details.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class BookAmenityRequest(
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("amenity_id") val amenityId: String,
    @SerializedName("vendor_id") val vendorId: String,
    @SerializedName("reservation_details") val resDetails: ReservationDetails
)
