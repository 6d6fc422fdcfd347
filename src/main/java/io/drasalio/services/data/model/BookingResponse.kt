package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

/**
 * The property cancelable reads "cancellable_by_customer" and vendor reads "booking_vendor"; the
 * annotations, not the names, define the wire format.
 */
data class BookingResponse(
    @SerializedName("id") val id: String,
    @SerializedName("booking_vendor") val vendor: VendorDetail,
    @SerializedName("amenity") val amenity: AmenitiesDetail,
    @SerializedName("reservation_details") val reservationDetails: ResDetails,
    @SerializedName("booking_status") val bookingStatus: String,
    @SerializedName("cancellable_by_customer") val cancelable: Boolean
)
