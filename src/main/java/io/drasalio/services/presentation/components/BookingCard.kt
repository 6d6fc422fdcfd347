/*
 * Draws a tappable booking card for either a booked service or an event. The two model overloads
 * convert their start and end instants into local date-times in the given zone, which defaults to
 * the system zone. They then pass everything to one generic overload that takes plain values. The
 * generic card puts a circular image, a text column and a chevron in a clickable Surface.
 * TimeRange picks one of three time layouts by comparing the two ends.
 */
package io.drasalio.services.presentation.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import coil.compose.AsyncImage
import io.drasalio.core.extensions.formatted
import io.drasalio.core.extensions.getTranslation
import io.drasalio.core.presentation.icon.chevronRight
import io.drasalio.services.domain.models.BookedService
import io.drasalio.services.domain.models.MyEvent
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Private holder for the thumbnail size. It shares its name with the composables, so
 * BookingCard.ImageSize in BookingImage refers to this object.
 */
private data object BookingCard {
    val ImageSize = 48.dp
}

/**
 * Start and end are nullable on this model, so a missing time stays null and TimeRange has to
 * handle it.
 */
@Composable
fun BookingCard(
    item: BookedService,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    zone: TimeZone = TimeZone.currentSystemDefault(),
) = BookingCard(
    image = item.imageUrl,
    title = item.title,
    space = "TODO, BE is delayed",
    from = item.start?.toLocalDateTime(zone),
    to = item.end?.toLocalDateTime(zone),
    onClick = onClick,
    modifier = modifier
)

/**
 * An empty image list gives a null image. The title comes from getTranslation on the titles. Both
 * times are always set here.
 */
@Composable
fun BookingCard(
    item: MyEvent,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    zone: TimeZone = TimeZone.currentSystemDefault(),
) = BookingCard(
    image = item.images.firstOrNull(),
    title = item.titles.getTranslation(),
    space = "TODO, BE is delayed",
    from = item.startAt.toLocalDateTime(zone),
    to = item.endAt.toLocalDateTime(zone),
    onClick = onClick,
    modifier = modifier
)

/**
 * Generic card: every value is already resolved, and clicks go to onClick through the Surface.
 */
@Composable
fun BookingCard(
    image: String?,
    title: String,
    space: String,
    from: LocalDateTime?,
    to: LocalDateTime?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
    ) {
        Row(
            modifier = Modifier.padding(SpacePadding.small),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
            verticalAlignment = Alignment.Top
        ) {
            BookingImage(image)
            // Weight 1f makes the text column take all width left over after the image, which
            // pushes the arrow to the far end.
            BookingText(
                title = title,
                space = space,
                from = from,
                to = to,
                modifier = Modifier.weight(1f),
            )
            // Centres only the chevron vertically; the image and text stay top-aligned as the Row
            // sets.
            Arrow(Modifier.align(Alignment.CenterVertically))
        }
    }
}

@Composable
private fun BookingImage(
    url: String?,
    modifier: Modifier = Modifier,
) {
    // The circular Surface clips the image, and Crop fills the whole 48dp circle.
    Surface(modifier = modifier.size(BookingCard.ImageSize), shape = CircleShape) {
        AsyncImage(model = url, contentDescription = null, contentScale = ContentScale.Crop)
    }
}

@Composable
private fun BookingText(
    title: String,
    space: String,
    from: LocalDateTime?,
    to: LocalDateTime?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.XXSmall),
        horizontalAlignment = Alignment.Start
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        TimeRange(from, to, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun TimeRange(
    from: LocalDateTime?,
    to: LocalDateTime?,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    // Two nulls count as equal, so this branch handles them. The elvis return then leaves the
    // composable and no time text is drawn.
    if (from == to) {
        // Show only one time
        Text(from?.formatted() ?: return, modifier, style = style)
    } else if (from?.date == to?.date) {
        // Show only time
        Text(
            text = listOfNotNull(from, to).joinToString(" - ") { it.time.formatted() },
            modifier,
            style = style
        )
    } else {
        // show complete date time
        Column(
            modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // A null start is skipped. When only the end is known, the column shows just the end
            // date-time.
            from?.let { Text(it.formatted(), style = style) }
            to?.let { Text(it.formatted(), style = style) }
        }
    }
}

/**
 * Decorative chevron with no content description, because the whole Surface is the click target.
 */
@Composable
private fun Arrow(modifier: Modifier = Modifier) {
    Icon(Icons.Default.chevronRight, contentDescription = null, modifier = modifier)
}
