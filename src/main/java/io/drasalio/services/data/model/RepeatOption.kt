/*
 * Lists five recurrence intervals, from daily to yearly, with no associated values.
 */
package io.drasalio.services.data.model

enum class RepeatOption {
    EVERY_DAY,
    EVERY_WEEK,
    EVERY_TWO_WEEK,
    EVERY_MONTH,
    EVERY_YEAR,
}
