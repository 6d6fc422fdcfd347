package io.drasalio.services.presentation.amenitieslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.services.presentation.uiModel.TimelineViewItem
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * One unit of an amenity's timeline: its time, on green when it can be booked and grey when not;
 * the first unit of a day also shows the day.
 */
@Composable
fun TimelineItem(item: TimelineViewItem, modifier: Modifier = Modifier) {
    Column(modifier = modifier.width(if (item.isLongView) 64.dp else 48.dp).padding(horizontal = 1.dp)) {
        Text(
            text = if (item.startOfADay || item.hasFirstPosition) item.time else item.timeStart.orEmpty(),
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            text = " ",
            modifier = Modifier
                .width(if (item.isLongView) 64.dp else 48.dp)
                .background(if (item.isAvailable) SpaceColors.colorGreenProgress else MaterialTheme.colorScheme.surfaceVariant)
                .padding(vertical = SpacePadding.small),
        )
    }
}
