/*
 * Holds one amenity's details as Gson parses them from JSON, with each property bound to its
 * snake_case key and nested types for translations, images, schedule, booking and payment.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Image

/**
 * The annotation string picks the JSON key, so renaming a property keeps its mapping; opening
 * hours, availability, payment details, add-ons and time-slot availability may be absent.
 */
data class AmenitiesDetail(
    @SerializedName("id")
    val id: String,
    @SerializedName("vendor_id")
    val vendorId: String,
    @SerializedName("service_section_id")
    val serviceSectionId: String,
    @SerializedName("title")
    val title: AmenityTranslations,
    @SerializedName("description")
    val description: AmenityTranslations,
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("opening_hours")
    val openingHours: OpeningHours?,
    @SerializedName("after_booking_message")
    val afterBookingMessage: String,
    @SerializedName("maximum_capacity")
    val maximumCapacity: Int,
    @SerializedName("availability_id")
    val availability: Availability?,
    @SerializedName("status")
    val status: String,
    @SerializedName("booking_processor")
    val bookingProcessor: BookingProcessor,
    @SerializedName("amenity_payment_details")
    val amenityPaymentDetails: AmenityPaymentDetails?,
    @SerializedName("addons")
    val amenityAddOns: AmenityAddOns?,
    @SerializedName("time_slots_availability")
    val availabilityTimeSlots: AvailabilityTimeSlots?
)
