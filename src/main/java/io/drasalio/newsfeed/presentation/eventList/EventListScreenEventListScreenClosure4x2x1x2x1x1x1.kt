/*
 * Draws a date header for one event in a lazy list, formatting the event's start instant as a
 * local calendar date.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import io.drasalio.core.extensions.format
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.newsfeed.presentation.eventList.components.DateHeader

import java.time.format.DateTimeFormatter

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class EventListScreenEventListScreenClosure4x2x1x2x1x1x1(
    private val event: Event,
) {

    /**
     * Ignores both scope and index, so the header depends only on the event passed to the
     * constructor.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Uses the system time zone, so the shown day matches the local calendar day; e.g.
        // "Mar 5, 2024".
        val formattedDate = event
            .startAt
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
        // Shows only the formatted date.
        DateHeader(text = formattedDate)
    }
}
