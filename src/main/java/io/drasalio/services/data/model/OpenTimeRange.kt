/*
 * Holds one time-of-day span as a pair of kotlinx.datetime LocalTime values.
 */
package io.drasalio.services.data.model

import kotlinx.datetime.LocalTime

data class OpenTimeRange(
    val from: LocalTime,
    val to: LocalTime
)
