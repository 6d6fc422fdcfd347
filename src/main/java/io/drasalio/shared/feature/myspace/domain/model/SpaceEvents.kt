/*
 * Maps a space event to its view item: texts go through the translation lookup, and both interval
 * bounds become local dates in the system time zone.
 */
package io.drasalio.shared.feature.myspace.domain.model

import io.drasalio.shared.common.data.model.toDomain
import io.drasalio.shared.common.domain.model.getTranslatedString
import io.drasalio.shared.common.extension.toFormattedShortDate
import io.drasalio.shared.feature.myspace.presentation.model.SpaceEventViewItem
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun SpaceEvent.toUiModel(): SpaceEventViewItem {
    // Uses the device's current zone, so one instant can fall on different dates on different
    // devices.
    val startLocalDate: LocalDateTime = interval.start.toLocalDateTime(TimeZone.currentSystemDefault())
    val endLocalDate: LocalDateTime = interval.end.toLocalDateTime(TimeZone.currentSystemDefault())
    // The raw fields keep just the calendar date, without time of day.
    return SpaceEventViewItem(
        id = this.id,
        spaceId = this.spaceId,
        title = title.toDomain().translations.getTranslatedString(),
        description = description.toDomain().translations.getTranslatedString(),
        dateStart = startLocalDate.date.toFormattedShortDate(),
        dateEnd = endLocalDate.date.toFormattedShortDate(),
        timeStartRaw = startLocalDate.date,
        timeEndRaw = endLocalDate.date
    )
}
