/*
 * Shows a loading skeleton for one event row. It draws the real EventListItem with a fixed sample
 * event and no-op callbacks, then covers it with a faded placeholder so the skeleton takes the
 * real row's size and layout.
 */
package io.drasalio.newsfeed.presentation.eventList.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder
import kotlinx.datetime.Instant

/**
 * Sample data gives the row realistic text and times to size against; the placeholder overlay
 * hides these values.
 */
private val dummyEvent = Event(
    postId = "123",
    eventId = "456",
    title = "Grill party",
    startAt = Instant.parse("2025-01-01T10:00:00.000Z"),
    endAt = Instant.parse("2025-01-01T11:00:00.000Z"),
    tag = null,
    isParticipating = false,
    isCapacityFull = false,
)

@Composable
fun EventListItemPlaceholder(modifier: Modifier = Modifier) {
    // Empty handlers, so taps and participation changes on the skeleton do nothing.
    val onClick = { }
    val onLongClick = { }
    val onError: (ErrorResult) -> Unit = {}
    val shapes = RoundedCornerShape(SpacePadding.small)

    EventListItem(
        item = dummyEvent,
        onParticipationChanged = onLongClick,
        onEventItemPressed = onClick,
        onError = onError,
        modifier = modifier.composed {
            // Inside composed so MaterialTheme colors can be read; visible is fixed at true, so
            // the overlay always shows.
            placeholder(
                visible = true,
                color = MaterialTheme.colorScheme.surface,
                shape = shapes,
                highlight = PlaceholderHighlight.fade(
                    highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                ),
            )
        },
    )
}
