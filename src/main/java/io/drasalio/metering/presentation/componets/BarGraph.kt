/*
 * Draws a horizontally scrolling bar graph where each bar's height is its value relative to the
 * largest value in the list, with a text label under each bar. A tapped bar reports its index, and
 * the caller feeds that index back in as the selection, which changes the bar and label colours
 * and the label style. The graph height comes from computeBarMaxHeight, which is sized to the
 * tallest possible bar column, so the empty message, the bars and the loading placeholder all take
 * the same height. BarGraphPlaceholder shows random bars of the same shape while data loads.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasalio.android.metering.R
import io.drasalio.core.presentation.compose.utils.PreviewWrapperColumn
import io.drasalio.metering.presentation.model.GraphBarUIModel
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds

@Composable
internal fun BarGraph(
    selectedIndex: Int?,
    onItemClick: (Int) -> Unit,
    items: ImmutableList<GraphBarUIModel>,
    colors: BarGraphColors,
    modifier: Modifier = Modifier,
) {
    // The scroll state is created outside the Crossfade so the LaunchedEffect below can scroll the
    // LazyRow inside it.
    val lazyState = rememberLazyListState()

    // Keyed on items only, so a new list re-runs the scroll, but a change of selectedIndex alone
    // does not; the selected index is read as it stands when the effect runs.
    LaunchedEffect(items) {
        // The effect waits 420 ms before it scrolls.
        delay(420.milliseconds)
        // A null selection, or an index outside the list (such as one left over from a longer
        // previous list), leaves the scroll position unchanged.
        selectedIndex?.let { index ->
            if (index in items.indices) {
                lazyState.animateScrollToItem(index)
            }
        }
    }

    // Cross-fades between the empty message and the bars when the list changes between empty and
    // non-empty; both states share this fixed height.
    Crossfade(
        targetState = items.isEmpty(),
        modifier =
            modifier
                .fillMaxWidth()
                .height(computeBarMaxHeight()),
        label = "Graph empty",
    ) { isEmpty ->
        if (isEmpty) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.error_no_items),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        } else {
            // The empty branch already covers an empty list, so maxOfOrNull returns the largest
            // value here; the elvis only ends the content if it is null. Remembered per items
            // instance.
            val maxValue = remember(items) { items.maxOfOrNull { it.value } } ?: return@Crossfade
            LazyRow(
                modifier = Modifier.fillMaxSize(),
                state = lazyState,
                horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium, alignment = Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Each bar gets its list position, which onItemClick receives and which
                // selectedIndex is compared with; a null selection marks no bar.
                itemsIndexed(items = items) { index, item ->
                    Bar(
                        onClick = { onItemClick(index) },
                        model = item,
                        maxValue = maxValue,
                        selected = index == selectedIndex,
                        colors = colors,
                    )
                }
            }
        }
    }
}

@Composable
internal fun Bar(
    onClick: () -> Unit,
    model: GraphBarUIModel,
    maxValue: Float,
    selected: Boolean,
    colors: BarGraphColors,
    modifier: Modifier = Modifier,
) {
    // Bar column: a surface whose height scales with the value, then a one-line label, with small
    // spacing between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Scales barHeight by value / maxValue; for example, with a max of 70 a value of 30 gets
        // about 0.43 of barHeight.
        val barHeight =
            if (maxValue == 0f) {
                // An all-zero list gives a maxValue of 0; this branch avoids dividing by zero, so
                // every bar shows only its empty height.
                0.dp
            } else {
                BarGraphTokens.barHeight * (model.value * 1.0f / maxValue)
            }

        val backgroundColor by animateColorAsState(
            targetValue = colors.barColor(selected),
            label = "Graph-bar-selection",
        )
        // emptyBarHeight is added under the scaled height, so a zero value still draws a tappable
        // stub of that height.
        Surface(
            onClick = onClick,
            modifier =
                modifier.size(
                    width = BarGraphTokens.barWidth,
                    height = BarGraphTokens.emptyBarHeight + barHeight,
                ),
            shape = MaterialTheme.shapes.medium,
            color = backgroundColor,
            content = {},
        )

        // The selected label uses headlineSmall, the same style computeBarMaxHeight reserves room
        // for, so a selected label fits in the graph height.
        val labelStyle =
            if (selected) {
                MaterialTheme.typography.headlineSmall
            } else {
                MaterialTheme.typography.bodyMedium
            }
        // The colour animates on selection changes; the current content colour is passed in for
        // BarGraphColors to use.
        val textColor by animateColorAsState(
            targetValue = colors.textColor(selected, LocalContentColor.current),
            label = "Graph-label-selection",
        )
        Text(
            text = model.label,
            color = textColor,
            style = labelStyle,
            softWrap = false,
            maxLines = 1,
        )
    }
}

@Composable
fun BarGraphPlaceholder(
    modifier: Modifier = Modifier,
    count: Int = 6,
) {
    // Random values from 1 to 101 are remembered per count, so the bars keep their heights across
    // recompositions and no bar is zero height.
    val values =
        remember(count) {
            (1..count).map { Random.nextFloat() * 100 + 1 }
                .toImmutableList()
        }
    // The tallest random bar sets the ratio of 1.
    val maxValue = values.max()
    val maxHeight = computeBarMaxHeight()
    Row(
        modifier =
            modifier
                .height(maxHeight)
                .fillMaxWidth(),
        horizontalArrangement =
            Arrangement.spacedBy(
                SpacePadding.medium,
                alignment = Alignment.CenterHorizontally,
            ),
        verticalAlignment = Alignment.Bottom,
    ) {
        // One shape is shared by every placeholder box.
        val shape = RoundedCornerShape(SpacePadding.small)
        values.forEach { value ->
            Column(
                verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The bar area is maxHeight minus the label box (medium) and the spacing (small),
                // so the tallest column fills the row height exactly.
                Box(
                    modifier =
                        Modifier
                            .height((maxHeight - SpacePadding.small - SpacePadding.medium) * (value / maxValue))
                            .width(BarGraphTokens.barWidth)
                            .placeholder(
                                visible = true,
                                color = MaterialTheme.colorScheme.surface,
                                shape = shape,
                                highlight =
                                    PlaceholderHighlight.fade(
                                        highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                                    ),
                            ),
                )
                Box(
                    modifier =
                        Modifier
                            .height(SpacePadding.medium)
                            .width(BarGraphTokens.barWidth)
                            .placeholder(
                                visible = true,
                                color = MaterialTheme.colorScheme.surface,
                                shape = shape,
                                highlight =
                                    PlaceholderHighlight.fade(
                                        highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                                    ),
                            ),
                )
            }
        }
    }
}

/**
 * Height of the tallest possible Bar column: the label text height, the spacing between bar and
 * label, the empty-bar stub, and the full scaled bar height.
 */
@Composable
private fun computeBarMaxHeight(): Dp {
    val measurer = rememberTextMeasurer()
    val labelStyle = MaterialTheme.typography.headlineSmall

    val textHeight =
        remember(measurer, labelStyle) {
            // Measures text in headlineSmall, the largest label style, so the height holds a
            // selected label. Re-measured only when the measurer or style changes.
            measurer.measure("", labelStyle).size.height
        }

    val density = LocalDensity.current
    // The measured height is in pixels and is converted with the current density before the Dp
    // values are added.
    return with(density) { textHeight.toDp() } + SpacePadding.small + BarGraphTokens.emptyBarHeight + BarGraphTokens.barHeight
}

@PreviewLightDark
@Composable
private fun BarGraphPreview() {
    // Preview with local selection state, so tapping bars moves the highlight.
    PreviewWrapperColumn {
        val items =
            persistentListOf(
                GraphBarUIModel("Lun", 0f),
                GraphBarUIModel("Mar", 10f),
                GraphBarUIModel("Mer", 30f),
                GraphBarUIModel("Gio", 70f),
                GraphBarUIModel("Ven", 50f),
                GraphBarUIModel("Sab", 18f),
                GraphBarUIModel("Dom", 25f),
            )
        // Starts with the third bar (value 30) selected.
        val state = remember { mutableStateOf(2) }
        BarGraph(
            selectedIndex = state.value,
            onItemClick = { idx -> state.value = idx },
            items = items,
            colors = BarGraphDefaults.colors(),
        )
    }
}

@PreviewLightDark
@Composable
private fun BarGraphPreviewEdgeCases() {
    PreviewWrapperColumn {
        // Edge-case previews, one per branch in BarGraph and Bar.
        Column(verticalArrangement = Arrangement.spacedBy(SpacePadding.medium)) {
            // All values zero: maxValue is 0, so every bar is only the empty stub.
            BarGraph(
                selectedIndex = 0,
                onItemClick = {},
                items =
                    persistentListOf(
                        GraphBarUIModel("A", 0f),
                        GraphBarUIModel("B", 0f),
                        GraphBarUIModel("C", 0f),
                    ),
                colors = BarGraphDefaults.colors(),
            )

            // Single item: its value is the max, so it gets the full barHeight.
            BarGraph(
                selectedIndex = 0,
                onItemClick = {},
                items =
                    persistentListOf(
                        GraphBarUIModel("Solo", 90f),
                    ),
                colors = BarGraphDefaults.colors(),
            )

            // Empty list with no selection: shows the no-items message, and the LaunchedEffect
            // does not scroll.
            BarGraph(
                selectedIndex = null,
                onItemClick = {},
                items = persistentListOf(),
                colors = BarGraphDefaults.colors(),
            )
        }
    }
}
