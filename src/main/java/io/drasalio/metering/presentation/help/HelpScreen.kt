/*
 * Builds a scrollable help page for one StatType: a close button, a header image, an uppercase
 * title, a numbered list of tips and a done button. The private helpers pick the drawable and
 * string resources for each StatType. The tips resource is split at line breaks into paragraphs,
 * and each paragraph becomes one numbered row. getFirstColumnWidth measures one width that fits
 * the longest number, so every number column is equally wide and the paragraph text lines up. The
 * close icon and the done button both call the same onDismiss callback.
 */
package io.drasalio.metering.presentation.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasalio.android.metering.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.presentation.animation.animateAppearance
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.log10
import kotlin.math.roundToInt

@Composable
fun HelpScreen(
    statType: StatType,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll position is remembered across recompositions. The column needs to scroll because
    // a long tip list can be taller than the screen.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // align(Alignment.End) overrides the column's centered alignment for this button only,
        // which places the close icon at the trailing edge.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.End)
                .animateAppearance(4),
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.label_close)
                )
            }
        )

        Spacer(Modifier.height(SpacePadding.midLarge))

        Image(
            painter = getHeaderImage(statType),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacePadding.midLarge
                )
                .animateAppearance(0)
        )

        Spacer(Modifier.height(SpacePadding.extraLarge))

        Text(
            text = getTitle(statType).uppercase(),
            modifier = Modifier
                .padding(
                    horizontal = SpacePadding.midLarge
                )
                .animateAppearance(1),
            style = MaterialTheme.typography.displayMedium,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(SpacePadding.large))

        // The paragraph list is built once here, so its size can set the number column's width
        // before any row is drawn.
        val description = getDescription(statType)
        val bodyLargeStyle = MaterialTheme.typography.bodyLarge
        // The width depends only on the number of paragraphs. For example, 12 paragraphs give the
        // 2-digit label "mm.", and every row then uses that one width.
        val firstColumnWidth = getFirstColumnWidth(description.size, bodyLargeStyle)

        // Every row passes the same value, 2, to animateAppearance, so the rows are not staggered
        // against each other.
        description.forEachIndexed { index, paragraph ->
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = SpacePadding.midLarge
                    )
                    .animateAppearance(2),
                horizontalArrangement = Arrangement.spacedBy(
                    space = SpacePadding.small
                ),
                verticalAlignment = Alignment.Top
            ) {
                // index + 1 makes the numbering start at 1. The fixed width together with
                // TextAlign.End right-aligns the labels, so the dots of "9." and "10." line up in
                // one column.
                Text(
                    text = "${index + 1}.",
                    modifier = Modifier
                        .width(firstColumnWidth),
                    textAlign = TextAlign.End,
                    style = bodyLargeStyle
                )
                // The trailing newline adds an empty line under each paragraph, which gives the
                // spacing between rows.
                Text(
                    text = "$paragraph\n",
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = bodyLargeStyle
                )
            }
        }

        Spacer(
            modifier = Modifier
                .height(SpacePadding.extraLarge)
                .animateAppearance(3)
        )

        SpaceButton(
            onClick = onDismiss,
            content = { Text(stringResource(R.string.label_done)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacePadding.midLarge
                )
        )

        // This fixed 80.dp gap keeps empty space below the done button when the page is scrolled
        // to its end.
        Spacer(
            modifier = Modifier
                .height(80.dp)
        )
    }
}

@Composable
private fun getHeaderImage(statType: StatType): Painter {
    // The when is an expression with no else branch, so it must cover every StatType. A new
    // StatType fails compilation here and in the other two helpers until each one is mapped.
    val drawable = when (statType) {
        StatType.WATER -> R.drawable.help_water
        StatType.ELECTRICITY -> R.drawable.help_electricity
        StatType.HEATING -> R.drawable.help_heating
    }
    return painterResource(id = drawable)
}

@Composable
private fun getTitle(statType: StatType): String {
    val id = when (statType) {
        StatType.WATER -> R.string.description_save_water
        StatType.ELECTRICITY -> R.string.description_save_electricity
        StatType.HEATING -> R.string.description_save_heat
    }
    return stringResource(id)
}

@Composable
private fun getDescription(statType: StatType): ImmutableList<String> {
    val id = when (statType) {
        StatType.WATER -> R.string.description_how_to_save_water
        StatType.ELECTRICITY -> R.string.description_how_to_save_electricity
        StatType.HEATING -> R.string.description_how_to_save_heat
    }
    // lines() splits on \n, \r\n and \r. A blank line in the resource becomes an empty paragraph
    // that still gets its own number, and an empty resource still yields one empty item.
    return stringResource(id)
        .lines()
        .toImmutableList()
}

@Composable
fun getFirstColumnWidth(
    itemsList: Int,
    style: TextStyle
): Dp {
    // The digit count is the number of decimal digits in the item count. For example, 3 items
    // give 1, 10 items give 2, and 100 items give 3.
    val countOfDigitsInLargestItem = itemsList.toString().length

    // The same measurer is kept across recompositions, so it can serve as a stable key for the
    // remember call below.
    val textMeasurer = rememberTextMeasurer()

    // Width of the numbering label, measured with wide 'm' glyphs standing in for digits
    val widthInPx = remember(
        countOfDigitsInLargestItem,
        textMeasurer,
        style
    ) {
        textMeasurer
            .measure(
                text = buildString(countOfDigitsInLargestItem + 1) {
                    repeat(countOfDigitsInLargestItem) {
                        append('m')
                    }
                    append('.')
                },
                style = style
            )
            .size
            .width
    }

    // The measurer reports pixels, so the current screen density turns the width into Dp for the
    // width modifier.
    return with(LocalDensity.current) {
        widthInPx.toDp()
    }
}
