/*
 * Converts timestamps in the yyyy-MM-dd'T'HH:mm:ss.SSS pattern, read as UTC, into relative labels
 * or formatted local text. Each function builds a new SimpleDateFormat per call. Failures are
 * logged and swallowed: toRelativeTime returns null and formatTimestamp returns an empty string.
 */
package com.belretec.messenger.chat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object TimestampUtils {
    // Seconds counted as "just now"; no file gives the window, so its width is chosen here.
    private val JUST_NOW_RANGE = 0L..10L

    fun toRelativeTime(messageTimestamp: String, nowTimestamp: String): TimeAgo? = runCatching {
        Logger.debug("messageTimestamp = $messageTimestamp, now = $nowTimestamp")
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val messageDate: Date = dateFormat.parse(messageTimestamp) ?: return@runCatching null
        val nowDate: Date = dateFormat.parse(nowTimestamp) ?: return@runCatching null

        val diff = (nowDate.time - messageDate.time)
        // These are absolute whole seconds, so a message after now is bucketed like one before it.
        // For 90 s, diffMinutes is 1 and the result is MinutesAgo(1); for 7200 s, diffMinutes is
        // 120 and the result is HoursAgo(2).
        val diffSeconds: Long = abs(diff / 1000)
        val diffMinutes: Long = diffSeconds / 60
        val diffHours: Long = diffSeconds / 3600

        // At 24 hours or more the else branch applies, which shows only the message's HH:mm in the
        // device time zone.
        when {
            diffSeconds in JUST_NOW_RANGE -> JustNow.instance
            diffSeconds < 60 -> Yesterday.instance
            diffMinutes < 60 -> MinutesAgo(diffMinutes.toInt())
            diffHours < 24 -> HoursAgo(diffHours.toInt())
            else ->
                Time(SimpleDateFormat("HH:mm", Locale.getDefault()).format(messageDate))
        }
    }.onFailure {
        Logger.error(
            "Failed to compare timestamps: messageTimestamp=$messageTimestamp nowTimestamp=$nowTimestamp",
            throwable = it
        )
    }.getOrNull()

    fun formatTimestamp(isoString: String, pattern: String): String =
        try {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date? = inputFormat.parse(isoString)

            // The same formatter is reused: after parsing in UTC it switches to the device zone
            // and the caller's pattern, so the output is local time. A null date throws below and
            // yields an empty string.
            inputFormat.timeZone = TimeZone.getDefault()
            inputFormat.applyPattern(pattern)
            val output: String = inputFormat.format(date!!)
            output.replaceFirstChar {
                it.uppercase()
            }
        } catch (e: Exception) {
            Logger.error("Failed timestamp parsing:", throwable = e)
            ""
        }
}
