/*
 * Draws the consumption screen of one stat type from state that the caller owns: the selected
 * index, the mode flags and the measurements, with every click sent back through a callback. It
 * shows the selected value and its difference to the previous bar. Below that comes either a
 * placeholder or a bar graph labelled from each measurement's local time, followed by the history
 * and help buttons.
 */
package io.drasalio.metering.presentation.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.metering.R
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.presentation.componets.BarGraph
import io.drasalio.metering.presentation.componets.BarGraphDefaults
import io.drasalio.metering.presentation.componets.BarGraphPlaceholder
import io.drasalio.metering.presentation.componets.BlackSwitchButton
import io.drasalio.metering.presentation.componets.DifferenceText
import io.drasalio.metering.presentation.model.GraphBarUIModel
import io.drasalio.metering.util.format
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The consumption of one kind in a unit: the switch between the last 24 hours (a bar an hour) and
 * the last 30 days (a bar a day), unless the space reads whole months (a bar a month); the selected
 * bar's value and its difference to the bar before; the graph; the history and the saving tips.
 */
@Composable
fun OverviewScreen(
    loading: Boolean,
    statType: StatType,
    inDayMode: Boolean,
    monthlyMeteringAvailable: Boolean,
    selectedIndex: Int,
    items: ImmutableList<Measurement>,
    onBarClick: (Int) -> Unit,
    onModeClick: (Boolean) -> Unit,
    onHistoryClick: () -> Unit,
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
    ) {
        // With monthly metering the switch is hidden, because the bar labels are months whatever
        // inDayMode is.
        if (!monthlyMeteringAvailable) {
            Row(horizontalArrangement = Arrangement.spacedBy(SpacePadding.small)) {
                // The first button reports false, for hour mode, and is selected when inDayMode is
                // false; the second reports true.
                BlackSwitchButton(onClick = { onModeClick(false) }, selected = !inDayMode, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.label_last_twenty_four_hours))
                }
                BlackSwitchButton(onClick = { onModeClick(true) }, selected = inDayMode, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.label_last_thirty_days))
                }
            }
        }
        // getOrNull means an out-of-range index, such as 0 on an empty list, shows no value
        // instead of throwing.
        items.getOrNull(selectedIndex)?.let { selected ->
            Text(statType.format(selected.value), style = MaterialTheme.typography.headlineMedium)
            // Index 0 has no previous bar, so it shows no difference. A previous value of exactly
            // 0 is skipped too: for readings 0 then 5, the screen shows 5 with no difference.
            items.getOrNull(selectedIndex - 1)?.takeIf { it.value != 0f }?.let { previous ->
                DifferenceText(type = statType, current = selected, prev = previous)
            }
        }
        // The placeholder appears only while loading with no data; during a reload the old bars
        // stay.
        if (loading && items.isEmpty()) {
            BarGraphPlaceholder()
        } else {
            // Labels are rebuilt only when items or a mode flag change; a new selectedIndex reuses
            // the remembered bars.
            val bars = remember(items, inDayMode, monthlyMeteringAvailable) {
                items.map { measurement ->
                    val time = measurement.dateTime.toLocalDateTime(TimeZone.currentSystemDefault())
                    // Monthly mode takes priority over day mode. For a reading at 14:00 local time
                    // on 9 March, monthly mode gives label 3, day mode gives 9 and hour mode gives
                    // 14.
                    val label = when {
                        monthlyMeteringAvailable -> time.monthNumber
                        inDayMode -> time.dayOfMonth
                        else -> time.hour
                    }
                    GraphBarUIModel(label.toString(), measurement.value)
                }.toImmutableList()
            }
            BarGraph(
                selectedIndex = selectedIndex,
                onItemClick = onBarClick,
                items = bars,
                colors = BarGraphDefaults.colors(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        TextButton(onClick = onHistoryClick) { Text(stringResource(R.string.title_history)) }
        TextButton(onClick = onHelpClick) { Text(stringResource(R.string.button_show_how)) }
    }
}
