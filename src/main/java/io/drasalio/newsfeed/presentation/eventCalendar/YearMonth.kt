/*
 * Identifies one calendar month by its year number and java.time Month value.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import java.time.Month

internal data class YearMonth(
    val year: Int,
    val month: Month,
)
