/*
 * Renders a pull-to-refresh list of monthly measurements for one stat type, choosing between an
 * empty-state message, a set of placeholder rows and the real rows. HistoryScreen picks the state
 * from isLoading and the list. Each real row is built through
 * HistoryScreenHistoryScreenClosure1x1x1x1x1 with the shared type and formatter. HistoryItem lays
 * out one measurement against an optional previous one. Placeholders and items share
 * HistoryTokens.minItemHeight, so the loading skeleton keeps the rows' height.
 */
package io.drasalio.metering.presentation.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import io.drasalio.android.metering.R
import io.drasalio.core.presentation.compose.utils.PreviewWrapperScreen
import io.drasalio.core.presentation.datetime.DateTimeFormatter
import io.drasalio.core.presentation.datetime.rememberDayTimeFormatter
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.presentation.componets.DifferenceText
import io.drasalio.metering.util.format
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.toInstant

/**
 * isLoading drives both the refresh indicator and the choice of content. A refresh over existing
 * data therefore keeps showing the old rows instead of placeholders.
 */
@Composable
fun HistoryScreen(
    isLoading: Boolean,
    type: StatType,
    measurements: ImmutableList<Measurement>,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    formatter: DateTimeFormatter = rememberDayTimeFormatter(),
) = WrapRefresh(
    isRefreshing = isLoading,
    onRefresh = onRefresh,
    modifier = modifier,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The message appears only when loading has finished with no data. An empty list while
        // loading falls through to the placeholders below.
        if (!isLoading && measurements.isEmpty()) {
            Text(
                text = stringResource(R.string.error_no_items),
                textAlign = TextAlign.Center,
            )
        } else {
            LazyColumn(
                modifier = Modifier.matchParentSize(),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
            ) {
                // Eight fixed placeholder rows stand in for data on a first load. Once any
                // measurement is present, the real rows are shown even while isLoading is true.
                if (isLoading && measurements.isEmpty()) {
                    items(
                        count = 8,
                        itemContent = { HistoryItemPlaceholder(Modifier.fillMaxWidth()) },
                    )
                } else {
                    // Each row is built by HistoryScreenHistoryScreenClosure1x1x1x1x1 from the
                    // whole list, the type and the formatter, then invoked with this item scope
                    // and the row index.
                    items(count = measurements.size) { index ->
                        HistoryScreenHistoryScreenClosure1x1x1x1x1(measurements, type, formatter)(this, index)
                    }
                    // A trailing spacer adds one small gap after the last row, on top of the
                    // spacedBy gaps between rows.
                    item(content = {
                        Spacer(Modifier.height(SpacePadding.small))
                    })
                }
            }
        }
    }
}

/**
 * Shows one measurement with its month and year on the left, taking the free width, and the
 * formatted value and an optional change stacked on the right.
 */
@Composable
internal fun HistoryItem(
    type: StatType,
    current: Measurement,
    prev: Measurement?,
    formatter: DateTimeFormatter,
    modifier: Modifier = Modifier,
) = Surface(
    modifier = modifier,
    shape = MaterialTheme.shapes.medium,
) {
    Row(
        modifier = Modifier
            .sizeIn(minHeight = HistoryTokens.minItemHeight)
            .padding(horizontal = SpacePadding.medium, vertical = SpacePadding.midSmall),
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = with(formatter) { current.dateTime.formatMonthYear() },
            modifier = Modifier
                .weight(1f)
                .padding(vertical = SpacePadding.midSmall),
            style = MaterialTheme.typography.titleMedium,
        )
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = type.format(current.value),
                style = MaterialTheme.typography.titleSmall,
            )

            // The change is shown only when prev is present and its value is non-zero. A null prev
            // passes takeIf, since null != 0f, but the safe call then drops it. A prev of 0f is
            // filtered out by takeIf, so prev 0f with current 5f shows no difference.
            prev.takeIf { previous -> previous?.value != 0f }?.also {
                DifferenceText(
                    type = type,
                    currentValue = current.value,
                    prevValue = it.value,
                    modifier = Modifier,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * An empty surface with the same shape and minimum height as a real row, so the skeleton matches
 * the final layout.
 */
@Composable
internal fun HistoryItemPlaceholder(modifier: Modifier = Modifier) = Surface(
    modifier = modifier.sizeIn(minHeight = HistoryTokens.minItemHeight),
    shape = MaterialTheme.shapes.medium,
) {}

@Preview
@Composable
private fun HistoryScreenPreview() = PreviewWrapperScreen {
    // Uses seven mock months, January to July 2024, with values 0 through 6.
    HistoryScreen(
        isLoading = false,
        type = StatType.ELECTRICITY,
        measurements = List(7) { measurementMock(it.toLong() + 1, it.toFloat()) }.toImmutableList(),
        onRefresh = {},
    )
}

@Preview
@Composable
private fun HistoryScreenPreviewEmpty() = PreviewWrapperScreen {
    // Not loading with an empty list takes the no-items message branch.
    HistoryScreen(
        isLoading = false,
        type = StatType.ELECTRICITY,
        measurements = persistentListOf(),
        onRefresh = {},
    )
}

@Preview
@Composable
private fun HistoryScreenPreviewLoading() = PreviewWrapperScreen {
    // Loading with an empty list takes the branch with eight placeholder rows.
    HistoryScreen(
        isLoading = true,
        type = StatType.ELECTRICITY,
        measurements = persistentListOf(),
        onRefresh = {},
    )
}

/** A measurement of [value] at the start of the [month]th month of 2024, for the previews. */
private fun measurementMock(month: Long, value: Float) =
    Measurement(kotlinx.datetime.LocalDateTime(2024, month.toInt(), 1, 0, 0).toInstant(kotlinx.datetime.TimeZone.UTC), value)
