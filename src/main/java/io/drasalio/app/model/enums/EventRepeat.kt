/*
 * Defines event repeat choices. Each choice yields an iCalendar RRULE string and a title resource
 * ID.
 */
package io.drasalio.app.model.enums

import io.drasalio.drasalio2.R

enum class EventRepeat {
    NEVER,
    DAY,
    WEEK,
    TWO_WEEKS,
    MONTH,
    YEAR;

    /**
     * NEVER yields null, which callers must treat as no recurrence. TWO_WEEKS is weekly with
     * INTERVAL=2, meaning every second week.
     */
    val recurrencePattern: String?
        get() = when (this) {
            NEVER -> null
            DAY -> "RRULE:FREQ=DAILY;INTERVAL=1"
            WEEK -> "RRULE:FREQ=WEEKLY;INTERVAL=1"
            TWO_WEEKS -> "RRULE:FREQ=WEEKLY;INTERVAL=2"
            MONTH -> "RRULE:FREQ=MONTHLY;INTERVAL=1"
            YEAR -> "RRULE:FREQ=YEARLY;INTERVAL=1"
        }

    /**
     * Resource ID for the label, to be resolved through a Context.
     */
    val title: Int
        get() = when (this) {
            NEVER -> R.string.label_date_repeat_never
            DAY -> R.string.label_date_repeat_day
            WEEK -> R.string.label_date_repeat_week
            TWO_WEEKS -> R.string.label_date_repeat_two_weeks
            MONTH -> R.string.label_date_repeat_month
            YEAR -> R.string.label_date_repeat_year
        }
}
