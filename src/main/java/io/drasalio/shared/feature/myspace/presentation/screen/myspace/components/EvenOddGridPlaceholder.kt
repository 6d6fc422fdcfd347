/*
 * Draws a non-scrolling staggered grid of placeholder boxes, with its height worked out up front
 * from the item count. A single item gets one column; with an odd count above one, the first box
 * is tall so both columns end level.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

import kotlin.math.ceil

@Composable
fun EvenOddGridPlaceholder(
    modifier: Modifier = Modifier,
    itemsCount: Int = 3
) {
    val columns = 2
    // Rows as a whole number held in a Double: for 3 items, ceil(1.5) = 2.0.
    val rows = ceil(itemsCount.toDouble() / columns)

    // The height is rows boxes plus the gaps between them; for 3 items, 2 boxes plus 1 small gap,
    // matching the tall first box.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(if (itemsCount == 1) 1 else 2),
        modifier = modifier
            .height(
                SpaceSize.megaHugeIconAreaSize * rows.toFloat() + SpacePadding.small * (rows.toFloat() - 1)
            ),
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
        verticalItemSpacing = SpacePadding.small,
        userScrollEnabled = false,
        content = {
            items(itemsCount) { index ->
                EvenOddGridItemPlaceholder(
                    modifier = Modifier
                        .height(
                            if (index == 0 && itemsCount != 1 && itemsCount % 2 == 1) {
                                // Two box heights plus their shared gap, so this box ends level
                                // with two stacked boxes in the other column.
                                SpaceSize.megaHugeIconAreaSize * 2 + SpacePadding.small
                            } else {
                                SpaceSize.megaHugeIconAreaSize
                            }
                        )
                )
            }
        }
    )
}

@Composable
fun EvenOddGridItemPlaceholder(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .spacePlaceholder(
                visible = true,
                shape = RoundedCornerShape(SpacePadding.small)
            )
    )
}
