/*
 * Turns an item's timestamp into a localized sent-time label by comparing it with the current time
 * formatted in UTC.
 */
package com.belretec.messenger.chat

import android.content.Context

import com.belretec.messenger.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object SentIntervalFormatter {
    fun formatSentInterval(titled: Titled, context: Context): String? {
        val ldt = titled.title
        val date = Date()
        // The current time is written as UTC text with milliseconds so that toRelativeTime
        // compares both values in the same text form.
        val dateFormatSimple =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        val createdAt = dateFormatSimple.format(date)

        // Each relative-time case maps to a string or plural resource; HoursAgo with 3 passes 3
        // twice, once to choose the plural form and once to fill the placeholder, and any
        // unmatched case returns null.
        return when (val formatted = TimestampUtils.toRelativeTime(ldt, createdAt)) {
            JustNow.instance ->
                context.getString(R.string.dixa_message_sent_interval_now)

            Yesterday.instance ->
                context.getString(R.string.dixa_message_sent_interval_less_than_a_minute)

            is HoursAgo ->
                context.resources.getQuantityString(
                    R.plurals.dixa_message_sent_interval_hours,
                    formatted.hours,
                    formatted.hours,
                )

            is MinutesAgo ->
                context.resources.getQuantityString(
                    R.plurals.dixa_message_sent_interval_minutes,
                    formatted.minutes,
                    formatted.minutes,
                )

            is Time ->
                formatted.hoursWithMinutes

            else ->
                null
        }
    }
}
