/*
 * Lists five recurrence intervals, from daily to yearly, as plain enum constants.
 */
package io.drasalio.newsfeed.data.model

enum class RepeatOption {
    EVERY_DAY,
    EVERY_WEEK,
    EVERY_TWO_WEEK,
    EVERY_MONTH,
    EVERY_YEAR
}
