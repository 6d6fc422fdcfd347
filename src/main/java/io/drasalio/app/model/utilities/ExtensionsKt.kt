/*
 * Extension helpers for dates, strings, Glide requests, image models and fragments. Each function
 * stands alone, the date ones read through the default calendar, and the string one works by
 * Unicode code point.
 */
@file:JvmName("ExtensionsKt")

package io.drasalio.app.model.utilities

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.drasalio.core.ImageModel
import io.drasalio.core.extensions.resolveColorRes
import io.drasalio.drasalio2.R
import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Treats the local date-time as UTC with no offset shift, and prints it as an ISO instant ending
 * in Z.
 */
fun LocalDateTime.serialized(): String =
    DateTimeFormatter.ISO_INSTANT.format(toInstant(ZoneOffset.UTC))

fun Date.toLocalDateTime(): LocalDateTime {
    // Uses the default time zone and keeps only year to minute, so seconds and milliseconds are
    // dropped; Calendar.MONTH is 0-based, hence the +1.
    val calendar = Calendar.getInstance();
    calendar.time = this
    return LocalDateTime.of(
        LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        ),
        LocalTime.of(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
    )
}

fun LocalDateTime.atStartOfDay(): LocalDateTime {
    return withHour(0).withMinute(0).withSecond(0).withNano(0)
}

fun LocalDateTime.isSameDay(other: LocalDateTime): Boolean {
    return atStartOfDay().isEqual(other.atStartOfDay())
}

fun Date.isSameDay(other: Date): Boolean {
    return toLocalDateTime().isSameDay(other.toLocalDateTime())
}

fun String.capitalizeStart(): String {
    if (isBlank()) {
        return this
    }

    val firstCodePoint = this.codePointAt(0)
    val newFirstCodePoint = Character.toTitleCase(firstCodePoint)

    if (firstCodePoint == newFirstCodePoint) {
        return this
    }

    // The char length bounds the code point count, so the array is never too small, and outOffset
    // trims the unused tail.
    val newCodePoints = IntArray(this.length)
    var outOffset = 0

    newCodePoints[outOffset++] = newFirstCodePoint

    var inOffset = Character.charCount(firstCodePoint)

    while (inOffset < this.length) {
        val codePoint = this.codePointAt(inOffset)
        newCodePoints[outOffset++] = codePoint
        inOffset += Character.charCount(codePoint)
    }

    return String(newCodePoints, 0, outOffset)
}

fun GlideRequest<*>.placeholder(ctx: Context, id: Int = R.attr.colorPlaceholder): GlideRequest<*> =
    placeholder(ctx.resolveColorRes(id))

fun GlideRequests.loadModel(imageModel: ImageModel) {
    imageModel.process(
        { load(it) },
        { load(it) }
    )
}

/**
 * Returns null if there is no primary navigation fragment; first() throws if that fragment has no
 * children.
 */
fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.first()
