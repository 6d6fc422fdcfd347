package io.drasalio.core.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import kotlin.math.roundToInt

@Composable
public fun OverlappingItems(
    /**
     * The horizontal and vertical offset of the items being overlapped.
     */
    offsetDp: DpOffset,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current

    // The policy is rebuilt only when the offset or density changes, so the pixel offsets stay
    // correct after a density change.
    val measurePolicy = remember(offsetDp, density) {
        MeasurePolicy { measurables, constraints ->
            /*
             * 1. Get Child Constraints
             *
             * The minimum size is dropped so every child can take the size it requests.
             */
            val childConstraints = constraints.copy(
                minWidth = 0, minHeight = 0
            )
            val placeables = measurables.map { it.measure(childConstraints) }

            /*
             * 2. Convert DP to PX
             *
             * Ensure conversion happens at the moment of layout.
             * Note: with(density) provides the Dp-to-Pixel scaling.
             */
            val xOffsetPx = with(density) { offsetDp.x.toPx() }.roundToInt()
            val yOffsetPx = with(density) { offsetDp.y.toPx() }.roundToInt()

            /*
             * 3. Calculate Total Size
             *
             * Width: The first item is full width,
             * every subsequent item adds its horizontal offset.
             * Height: The first item is full height, subsequent items add their vertical offset.
             */
            val totalWidth = if (placeables.isNotEmpty()) {
                // Size follows the first child only; for example, three 40 px children with a 10
                // px offset give 40 + 10 × 2 = 60 px. A larger later child can extend past this
                // size.
                placeables.first().width + (xOffsetPx * (placeables.size - 1))
            } else {
                // With no children the layout has zero size.
                0
            }

            val totalHeight = if (placeables.isNotEmpty()) {
                placeables.first().height + (yOffsetPx * (placeables.size - 1))
            } else {
                0
            }

            // 4. Layout
            layout(totalWidth, totalHeight) {
                // Later children are placed after earlier ones at the same zIndex, so they draw on
                // top.
                placeables.forEachIndexed { index, placeable ->
                    /*
                     * Each subsequent item is shifted by one more offset.
                     */
                    val xOffset = index * xOffsetPx
                    val yOffset = index * yOffsetPx

                    // placeRelative mirrors x in right-to-left layouts, so the stack grows toward
                    // the start side there.
                    placeable.placeRelative(
                        x = xOffset,
                        y = yOffset,
                        zIndex = 0f
                    )
                }
            }
        }
    }

    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = measurePolicy
    )
}
