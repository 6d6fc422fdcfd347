/*
 * Shows a dialog where the user picks a booking time from an hour wheel and a minute wheel, and
 * passes the chosen LocalTime to onSelectionConfirmed when OK is pressed. generateAvailableHours
 * builds the hour list from the current moment, the start time, the slot length and a maximum
 * duration. The minute list holds every timeframe step within an hour. Each Picker is a snapping
 * LazyColumn with a blank row at both ends. It writes the row in its middle into a PickerState and
 * scrolls to that state's selectedItem whenever it changes, so assigning the state preselects a
 * value.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.plus
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Minimum width for every picker row, including the blank padding rows, so a wheel keeps a fixed
 * width.
 */
internal val PickerTextMinimalWidth = 55.dp

@Composable
fun BookingTimePickerDialog(
    title: String,
    timeframe: Int,
    maxMinutes: Int,
    preselectedTime: LocalTime,
    startTime: LocalTime,
    isStart: Boolean,
    nextDay: Boolean,
    onDismiss: () -> Unit,
    onSelectionConfirmed: (LocalTime) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no keys, so both lists are built once for this composition and later changes to
    // the parameters do not rebuild them.
    val availableHours = remember { generateAvailableHours(startTime, timeframe, maxMinutes, isStart, nextDay) }
    // For a timeframe of 15 this gives "00", "15", "30", "45". The step function requires a
    // positive timeframe.
    val availableMinutes = remember { (0..<60 step timeframe).map { it.toString().padStart(2,'0') } }
    val hourPickerState = rememberPickerState()
    val minutesPickerState = rememberPickerState()

    // Writes two-digit strings in the same format as the lists, because Picker finds the row with
    // indexOf. A preselected value missing from a list leaves that wheel where it is.
    LaunchedEffect(preselectedTime) {
        hourPickerState.selectedItem = preselectedTime.hour.toString().padStart(2, '0')
        minutesPickerState.selectedItem = preselectedTime.minute.toString().padStart(2, '0')
    }

    Dialog(onDismissRequest = onDismiss) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = MaterialTheme.shapes.medium,
                ),
        ) {
            Column(
                modifier = Modifier.padding(SpacePadding.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(SpacePadding.medium))
                Row(
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top,
                ) {
                    Picker(
                        items = availableHours,
                        state = hourPickerState,
                        visibleItemsCount = 3,
                    )
                    Picker(
                        items = availableMinutes,
                        state = minutesPickerState,
                        visibleItemsCount = 3,
                    )
                }
                Spacer(Modifier.height(SpacePadding.medium))
                SpaceTextButton(
                    onClick = onClick@{
                        // Returns without confirming when the hour wheel rests on a blank padding
                        // row, since " " does not parse as an Int.
                        val hour = hourPickerState.selectedItem.toIntOrNull() ?: return@onClick
                        val minute = minutesPickerState.selectedItem.toInt()
                        onSelectionConfirmed(LocalTime(hour, minute))
                    },
                ) {
                    Text("OK")
                }
            }
        }

    }
}

fun generateAvailableHours(
    startTime: LocalTime,
    timeframe: Int,
    maxMinutes: Int,
    isStart: Boolean,
    nextDay: Boolean
): List<String> {
    // Reference moment from now(). In the start branch, slots are compared against it, and in the
    // end branch its day is compared with the computed end.
    val time = LocalDateTime.now()
    val progression = (0..<60 step timeframe)
    val range = if (isStart) {
        // Start picker: the current hour is offered only if one of its slots is at or after now.
        // Otherwise the list begins at the next hour. At 23:50 with 30-minute slots that makes
        // 24..23, an empty list.
        val hasAvailable = progression.any { LocalTime(time.hour, it) >= time.time }
        val firstHour = if (hasAvailable) time.hour else time.hour + 1
        if (nextDay) 0..23 else firstHour..23
    } else {
        // End picker: the start hour stays only if it has a slot strictly after startTime. For
        // example, 10:30 with 30-minute slots has none, so the list starts at 11.
        val hasLater = progression.any { LocalTime(startTime.hour, it) > startTime }
        val hour = startTime.hour
        val firstHour = if (hasLater) hour else hour + 1
        val time1 = LocalDate.now().atTime(startTime)
        // Latest possible end. Continuing the example, 10:30 plus 120 minutes is 12:30, so the
        // range becomes 11..12.
        val time2 = time1.plus(maxMinutes.toDuration(DurationUnit.MINUTES))
        // When the end would fall on a different day than now, or nextDay is set, every hour is
        // offered instead of a bounded range.
        if (nextDay || time.dayOfYear != time2.dayOfYear) 0..23 else firstHour..time2.hour
    }

    return range.map { it.toString().padStart(2, '0') }
}

@Composable
fun Picker(
    items: List<String>,
    modifier: Modifier = Modifier,
    state: PickerState = rememberPickerState(),
    visibleItemsCount: Int = 3,
    dividerColor: Color = MaterialTheme.colorScheme.primary,
){
    // One blank row on each side lets the first and last real items reach the middle of a
    // three-row window.
    val listItems = listOf(" ") + items + listOf(" ")
    // Index of the middle visible row, which is 1 for three rows.
    val visibleItemsMiddle = visibleItemsCount / 2

    val listState = rememberLazyListState()
    val flingBehavior = rememberSnapFlingBehavior(listState)

    // Starts at 0 and is updated by each row's onSizeChanged. The column height and divider
    // offsets follow this value.
    val itemHeightPixels = remember { mutableStateOf(0) }
    val itemHeightDp = pixelsToDp(itemHeightPixels.value)

    val fadingEdgeGradient = remember {
        Brush.verticalGradient(
            0f to Color.Transparent,
            0.5f to Color.Black,
            1f to Color.Transparent
        )
    }

    // The list is scrolled to the item's index in items, not in listItems. Because of the leading
    // blank row, that item then sits one row below the top, in the middle.
    LaunchedEffect(state.selectedItem) {
        val index = items.indexOf(state.selectedItem)
        if(index != -1) {
            listState.scrollToItem(index)
        }
    }
    // Maps the top visible index plus the middle offset to the centred row. For example, top index
    // 0 selects listItems[1], which is items[0]. distinctUntilChanged avoids rewriting the state
    // for the same value.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .map { index -> listItems.getItem(index + visibleItemsMiddle) }
            .distinctUntilChanged()
            .collect {
                state.selectedItem = it
            }
    }

    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .height(itemHeightDp * visibleItemsCount)
                .fadingEdge(fadingEdgeGradient),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
        ) {
            items(listItems.size) { index ->
                // Each row reports its measured height so the picker can size itself to the visible rows
                Text(
                    text = listItems.getItem(index),
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .onSizeChanged { size -> itemHeightPixels.value = size.height }
                        .widthIn(min = PickerTextMinimalWidth),
                )
            }
        }
        // This divider and the next are offset by the middle index and the middle index plus one,
        // so together they frame the centred row.
        HorizontalDivider(
            modifier = Modifier
                .offset(y=itemHeightDp * visibleItemsMiddle)
                .matchParentSize(),
            thickness = SpaceBorder.medium,
            color = dividerColor,
        )
        HorizontalDivider(
            modifier = Modifier
                .offset(y=itemHeightDp * (visibleItemsMiddle + 1))
                .matchParentSize(),
            thickness = SpaceBorder.medium,
            color = dividerColor,
        )
    }
}

/**
 * Wraps the index by the list size. The lists passed here always include the two blank rows, so
 * the size is never zero.
 */
internal fun List<String>.getItem(index: Int): String {
    return this[index % size]
}

/**
 * Offscreen compositing keeps the DstIn blend inside this layer. The gradient's alpha then fades
 * the top and bottom rows while the centre stays opaque.
 */
private fun Modifier.fadingEdge(brush: Brush) = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/**
 * Converts a pixel height to dp with the current screen density.
 */
@Composable
private fun pixelsToDp(px: Int) = with(LocalDensity.current) { px.toDp() }

/**
 * Keeps the same PickerState instance across recompositions of the caller.
 */
@Composable
fun rememberPickerState() = remember { PickerState() }
