/*
 * Shows an occupancy card: a header, then a box bordered in a status color that holds a people
 * icon, a status label, a fixed time label and a horizontal fill bar. The status comes from
 * turning total and occupied into an Occupancy, which falls back to Occupancy.default when there
 * is no match. Its color resource tints the border, the icon, both texts and the bar. Its label
 * resource gives the status text.
 */
package io.drasalio.services.presentation.vendordetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.drasalio.android.services.R
import io.drasalio.services.domain.models.Occupancy
import io.drasalio.services.util.colorId
import io.drasalio.services.util.labelTextId
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Bar height. The people icon has its own matching size below.
 */
val ProgressIndicatorHeight = 24.dp
val PeopleIconSize = 24.dp

@Composable
fun OccupancyView(total: Int, occupied: Int, modifier: Modifier = Modifier) {
    // The lookup is keyed on both inputs, so it runs again only when total or occupied changes. A
    // null result falls back to the default, so color and label always resolve.
    val occupancy = remember(total, occupied) {
        Occupancy.fromOccupancy(total, occupied) ?: Occupancy.default
    }
    val color = colorResource(id = occupancy.colorId)
    val label = stringResource(id = occupancy.labelTextId)
    Column(modifier = modifier.fillMaxWidth()) {
        SpaceHeader(text = stringResource(id = R.string.label_header_occupancy))

        Spacer(modifier = Modifier.size(SpacePadding.medium))

        // The background and border both draw over the whole box, and the padding after them
        // insets only the content. The row and bar therefore sit inside the colored border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = MaterialTheme.shapes.small,
                )
                .border(
                    width = SpaceBorder.small,
                    color = color,
                    shape = MaterialTheme.shapes.small,
                )
                .padding(all = SpacePadding.medium),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description, so screen readers skip it and rely on the
                // label text beside it.
                Icon(
                    painter = painterResource(id = io.drasalio.android.core.R.drawable.ic_people),
                    contentDescription = null,
                    modifier = Modifier.size(size = PeopleIconSize),
                    tint = color,
                )
                Spacer(modifier = Modifier.width(width = SpacePadding.small))
                // Weight 1f gives the label all the width left in the row, which pushes the time
                // chip to the row's end.
                Text(
                    text = label,
                    modifier = Modifier.weight(weight = 1f),
                    color = color,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // This text comes from a fixed string resource rather than from the inputs, and
                // only its color follows the status.
                Text(
                    text = stringResource(id = R.string.label_time_occupancy),
                    modifier = Modifier
                        .background(
                            color = colorResource(id = io.drasalio.android.core.R.color.color_imas_background),
                            shape = MaterialTheme.shapes.small,
                        )
                        .padding(horizontal = SpacePadding.large, vertical = SpacePadding.small),
                    color = color,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            Spacer(modifier = Modifier.height(height = SpacePadding.medium))

            // Progress is the occupied share of total, for example 10 of 40 gives 0.25. A total of
            // zero or less gives 0 instead of dividing by zero. The empty stop-indicator lambda
            // draws nothing at the end of the track.
            LinearProgressIndicator(
                progress = { if (total > 0) occupied.toFloat() / total.toFloat() else 0f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ProgressIndicatorHeight),
                color = color,
                trackColor = colorResource(id = io.drasalio.android.core.R.color.color_imas_background),
                strokeCap = StrokeCap.Round,
                gapSize = -15.dp,
                drawStopIndicator = {},
            )
        }
    }
}
