/*
 * Draws a 4dp-high row of equal segments, each a track holding a primary-colored bar whose width
 * is that segment's share of the overall progress.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * A progress bar cut into [segments] equal parts; [progress] (0 to 1) fills them from the start.
 */
@Composable
fun SegmentedProgressIndicator(
    progress: Float,
    segments: Int,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.height(4.dp), horizontalArrangement = Arrangement.spacedBy(SpacePadding.xXSmall)) {
        // At least one segment is drawn; with segments 0 the fill below is always 0, so a single
        // empty track shows.
        repeat(segments.coerceAtLeast(1)) { index ->
            val fill = (progress * segments - index).coerceIn(0f, 1f)
            // A segment's fill is progress times segments minus its index, clamped to 0..1. For
            // example, progress 0.6 with 4 segments gives 2.4, so segments 0 and 1 are full,
            // segment 2 is 40% full and segment 3 is empty.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fill)
                        .fillMaxHeight()
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
    }
}
