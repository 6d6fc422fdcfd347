/*
 * Turns a page of amenity details into AmenityViewItem UI models. The list mapper at the end calls
 * the other functions: getLocalizationByCurrentLang picks translated text, Schedule.getStringValue
 * formats today's opening hours, and the time-slot mappers shift UTC slot times into the given
 * zone.
 */
package io.drasalio.services.data.model

import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.now
import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import java.time.DayOfWeek
import java.time.OffsetTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toKotlinLocalTime

/**
 * Returns the schedule entries for the given day; with no argument it uses the day of
 * LocalDate.now().
 */
private fun Schedule.getScheduleDayArray(day: DayOfWeek = LocalDate.now().dayOfWeek): List<AmenityDay> {
    return when (day) {
        DayOfWeek.MONDAY -> monday
        DayOfWeek.TUESDAY -> tuesday
        DayOfWeek.WEDNESDAY -> wednesday
        DayOfWeek.THURSDAY -> thursday
        DayOfWeek.FRIDAY -> friday
        DayOfWeek.SATURDAY -> saturday
        DayOfWeek.SUNDAY -> sunday
        else -> emptyList()
    }
}

fun Schedule.getStringValue(): String {
    val days = getScheduleDayArray()
    // With no entries for today the result is the shared empty string rather than the fold's ""
    // seed.
    if (days.isEmpty()) return String.EMPTY
    // Writes each entry as "start - end", with a newline between entries but none after the last,
    // so two entries for today give two lines with no trailing newline.
    return days.foldIndexed("") { index, acc, amenityDay ->
        val end = if (index == days.lastIndex) {
            ""
        } else {
            "\n"
        }
        acc + "${amenityDay.start} - ${amenityDay.end}$end"
    }
}

fun getLocalizationByCurrentLang(localizations: List<AmenityTranslation>): String {
    if (localizations.isEmpty()) return ""
    // Tries three matches in order: first a translation whose tag's primary language equals the
    // default locale's language, so "de-AT" matches a German default; then an exact "en" entry;
    // then the first entry. The empty check above keeps localizations[0] in range.
    return localizations.firstOrNull { Locale.forLanguageTag(it.language).language == Locale.getDefault().language }?.text
        ?: localizations.firstOrNull { it.language == "en" }?.text
        ?: localizations[0].text
}

fun AvailabilityTimeSlot.toUIModel(zoneId: ZoneId): AmenityViewItem.TimeSlot {
    return AmenityViewItem.TimeSlot(
        name = getLocalizationByCurrentLang(name.translations),
        start = convertUtcStringToLocalTime(interval.start, zoneId),
        end = convertUtcStringToLocalTime(interval.end, zoneId),
        price = price
    )
}

fun AvailabilityTimeSlots.toUIModel(zoneId: ZoneId): AmenityViewItem.TimeSlots {
    return AmenityViewItem.TimeSlots(
        vat = vat,
        currencyCode = currencyCode,
        termsUrl = termsUrl,
        slots = slots.map { it.toUIModel(zoneId) },
        daysInAdvance = daysInAdvance,
        cancellationPeriodHours = cancellationPeriodHours
    )
}

private fun convertUtcStringToLocalTime(utcString: String, zoneId: ZoneId): LocalTime {
    // Parses an ISO local time such as "10:00" or "10:00:30"; any other text makes parse throw.
    val localTime = java.time.LocalTime.parse(utcString)
    val utcTime = OffsetTime.of(localTime, ZoneOffset.UTC)
    // Applies the zone's offset at the current instant, not on the slot's date. A slot at "10:00"
    // UTC viewed in Europe/Berlin gives 12:00 while summer time is in effect and 11:00 otherwise.
    return utcTime.withOffsetSameInstant(zoneId.rules.getOffset(Clock.System.now().toJavaInstant())).toLocalTime().toKotlinLocalTime()
}

fun PagingDtoWrapper<AmenitiesDetail>.toUIModel(zoneId: ZoneId): List<AmenityViewItem> {
    // An item is dropped only when its booking processor type matches no ProcessorType entry. An
    // unknown availability type just leaves type null.
    return items.mapNotNull { extendedAmenitiesResponseItem ->
        AmenityViewItem(
            id = extendedAmenitiesResponseItem.id,
            vendorId = extendedAmenitiesResponseItem.vendorId,
            amenityName = getLocalizationByCurrentLang(extendedAmenitiesResponseItem.title.translations),
            amenityTitle = getLocalizationByCurrentLang(extendedAmenitiesResponseItem.title.translations),
            amenityDescription = getLocalizationByCurrentLang(extendedAmenitiesResponseItem.description.translations),
            categoryName = String.EMPTY,
            availabilityId = extendedAmenitiesResponseItem.availability?.id ?: String.EMPTY,
            openingHoursString = extendedAmenitiesResponseItem.openingHours?.schedule?.getStringValue()
                ?: String.EMPTY,
            openingHours = extendedAmenitiesResponseItem.openingHours?.schedule,
            coverUrl = extendedAmenitiesResponseItem.images.firstOrNull()?.publicUrl
                ?: String.EMPTY,
            capacity = extendedAmenitiesResponseItem.maximumCapacity,
            paymentDetails = extendedAmenitiesResponseItem.amenityPaymentDetails,
            externalUrl = extendedAmenitiesResponseItem.bookingProcessor.bookingUrl,
            type = extendedAmenitiesResponseItem.availability?.type
                ?.let { availabilityType -> AmenityType.entries.firstOrNull { it.type == availabilityType } },
            processorType = ProcessorType.entries.firstOrNull { it.type == extendedAmenitiesResponseItem.bookingProcessor.type }
                ?: return@mapNotNull null,
            additionalServicesEnabled = extendedAmenitiesResponseItem.amenityAddOns?.defaultAdditionalService
                ?: false,
            availabilityTimeSlots = extendedAmenitiesResponseItem.availabilityTimeSlots?.toUIModel(zoneId),
        )
    }
}
