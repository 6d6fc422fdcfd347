/*
 * Formats a kotlinx date as a localized short date by converting it to java.time and applying a
 * SHORT-style formatter.
 */
package io.drasalio.shared.common.extension

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

internal fun LocalDate.toFormattedShortDate(): String {
    val formatter = DateTimeFormatter
        .ofLocalizedDate(FormatStyle.SHORT)

    return this.toJavaLocalDate().format(formatter)
}
