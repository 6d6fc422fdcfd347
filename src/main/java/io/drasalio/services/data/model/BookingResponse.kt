/*
 * Converts a deserialized booking response into a ReservationViewItem for display. Price, VAT,
 * currency and terms link come from the amenity's payment details when that object exists;
 * otherwise they come from the reservation details or the availability time slots. The booking
 * interval is turned into instants and a formatted text range, and the amenity title is picked by
 * matching the device language.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.toFormattedLongDateTime
import io.drasalio.services.presentation.uiModel.ReservationViewItem
import java.util.Locale
import kotlinx.datetime.toKotlinInstant

data class BookingResponse(
    @SerializedName("id") val id: String,
    @SerializedName("booking_vendor") val vendor: VendorDetail,
    @SerializedName("amenity") val amenity: AmenitiesDetail,
    @SerializedName("reservation_details") val reservationDetails: ResDetails,
    @SerializedName("booking_status") val bookingStatus: String,
    @SerializedName("cancellable_by_customer") val cancelable: Boolean
)

fun BookingResponse.toUIModel(): ReservationViewItem {
    // Payment details, when present, decide the price even if it is null
    val price: Int? = amenity.amenityPaymentDetails.let { if (it != null) it.price else reservationDetails.price }
    /**
     * VAT follows the same rule as price: when payment details exist, their VAT is used even if it
     * is null.
     */
    val vat: Float? = amenity.amenityPaymentDetails.let { if (it != null) it.vat else amenity.availabilityTimeSlots?.vat }
    /**
     * VAT arrives as a percentage, so 20 becomes a rate of 0.2.
     */
    val vatRate: Float? = vat?.div(100)
    val start = reservationDetails.interval?.start?.toInstant()?.toKotlinInstant()
    val end = reservationDetails.interval?.end?.toInstant()?.toKotlinInstant()
    val startText = reservationDetails.interval?.start?.toFormattedLongDateTime()
    val endText = reservationDetails.interval?.end?.toFormattedLongDateTime()
    val time = "$startText - $endText"
    val imageUrl = amenity.images.firstOrNull()?.publicUrl ?: String.EMPTY

    val additionalService: ReservationViewItem.AdditionalService? =
        amenity.amenityAddOns?.customService?.toUIModel()

    /**
     * Prices are in hundredths of a currency unit: price 1000 with VAT 20 gives 10.0 × 1.2 = 12.0.
     * The result is null if either price or VAT is missing.
     */
    val totalPrice: Float? = price?.let { vatRate?.let { rate -> (it / 100f) * (1 + rate) } }
    val unitPrice: Float? = price?.let { (it / 100f) }
    /**
     * With the same inputs, the tax is 10.0 × 0.2 = 2.0, so net plus VAT equals the total.
     */
    val taxAmount: Float? = price?.let { vatRate?.let { rate -> (it / 100f) * rate } }
    val currency = amenity.amenityPaymentDetails?.currencyCode ?: reservationDetails.currencyCode
    val paymentDetailsLink:String? = amenity.amenityPaymentDetails?.termsUrl ?:amenity.availabilityTimeSlots?.termsUrl

    return ReservationViewItem(
        id = id,
        amenityTitle = getLocalization(amenity.title.translations),
        bookingStart = start,
        bookingEnd = end,
        bookedTime = time,
        orderNumber = "",
        coverUrl = imageUrl,
        successfulText = amenity.afterBookingMessage,
        cancelableHours = amenity.availabilityTimeSlots?.cancellationPeriodHours ?: 0,
        canCancelBooking = cancelable,
        customAdditionalService = additionalService,
        totalPrice = totalPrice,
        net = unitPrice,
        vat = taxAmount,
        currency = currency,
        termsUrl = paymentDetailsLink,
    )
}

/**
 * Tries the device language first, then "en", then the first entry, and returns "" for an empty
 * list.
 */
fun getLocalization(localizations: List<AmenityTranslation>): String {
    if (localizations.isEmpty()) return ""

    val systemLang = Locale.getDefault().language

    val matchingLocalization = localizations.firstOrNull {
        // Parsing the tag reduces a regional tag such as "de-AT" to "de", so it matches the bare
        // system language.
        val localeLang = Locale.forLanguageTag(it.language).language
        localeLang == systemLang
    }

    if (matchingLocalization != null) {
        return matchingLocalization.text
    }

    val englishVariant = localizations.firstOrNull { it.language == "en" }
    if (englishVariant != null) {
        return englishVariant.text
    }

    return localizations.first().text
}

/**
 * Pairs the localized service name with its link.
 */
fun AmenityAddOns.CustomAdditionalService.toUIModel(): ReservationViewItem.AdditionalService {
    return with(this) {
        ReservationViewItem.AdditionalService(
            getLocalizationByCurrentLang(name.translations),
            link
        )
    }
}
