/*
 * Builds a clickable hub card whose title and image areas sit side by side, plus a same-sized
 * empty placeholder card. TitleImageCard measures its upper-cased title string up front and passes
 * that width, with padding, to SaneWidthLayout as the smallest width for the first content.
 * SaneWidthLayout then splits the available width between the two children and gives both the same
 * height.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.max
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A clickable card colored by [cardInfo], laying out its upper-cased title content next to
 * its image content.
 */
@Composable
fun TitleImageCard(
    onClick: () -> Unit,
    cardInfo: TitleImageCardInfo,
    buttonText: String,
    modifier: Modifier = Modifier
) = Surface(
    onClick = onClick,
    modifier = modifier.sizeIn(
        maxWidth = HubScreenTokens.maxCardWidth
    ),
    shape = MaterialTheme.shapes.medium,
    color = cardInfo.background,
    contentColor = cardInfo.foreground,
) {
    val titleStyle = MaterialTheme.typography.displayMedium
    val title = stringResource(cardInfo.title).uppercase()
    val textMeasurer = rememberTextMeasurer()
    // Keyed on style, text and measurer, so the title is measured again only when one of them
    // changes.
    val titleWidthPx = remember(titleStyle, title, textMeasurer) {
        textMeasurer.measure(title, titleStyle).size.width
    }
    // The title's own width plus the padding around it
    val titleWidth = with(LocalDensity.current) { titleWidthPx.toDp() } +
        (SpacePadding.midLarge + SpacePadding.midSmall)
    // The first content asks for at least the title's one-line width, so on a wide enough card the
    // title is not squeezed below it.
    SaneWidthLayout(
        firstContent = { TitleImageCardTitleImageCardClosure1x1(
            title,
            titleStyle,
            cardInfo,
            onClick,
            buttonText
        )() },
        secondContent = { TitleImageCardTitleImageCardClosure1x2(cardInfo)() },
        firstContentMinWidth = max(HubScreenTokens.minTextWidth, titleWidth),
        secondContentPreferredWidth = HubScreenTokens.preferredImageWidth,
    )
}

/**
 * A layout that:
 * - places the first content at the start, at least [firstContentMinWidth] wide and taking the
 * width left over by the second content
 * - places the second content at the end with up to [secondContentPreferredWidth]
 * - makes both as tall as the larger of the first content's intrinsic height and the available
 * width divided by the golden ratio
 */
@Composable
internal fun SaneWidthLayout(
    firstContent: @Composable () -> Unit,
    secondContent: @Composable () -> Unit,
    firstContentMinWidth: Dp,
    secondContentPreferredWidth: Dp,
    modifier: Modifier = Modifier,
) = with(LocalDensity.current) {
    val minWidthStartPx = firstContentMinWidth.roundToPx()
    val preferredWidthEndPx = secondContentPreferredWidth.roundToPx()
    // The policy is rebuilt only when either pixel width changes.
    val policy = remember(minWidthStartPx, preferredWidthEndPx) {
        MeasurePolicy { measureables, constraints ->
            val minFirstContentWidth = minWidthStartPx.coerceIn(0, constraints.maxWidth)
            val preferredSecondContentWidth =
                preferredWidthEndPx.coerceIn(0, constraints.maxWidth)
            // The first content takes what the second leaves, but never less than its minimum.
            // With maxWidth 1000, min 300 and preferred 400, it gets 600 and the second gets 400;
            // with min 800, it gets 800 and the second shrinks to 200.
            val adjustedFirstContentWidth = max(
                constraints.maxWidth - preferredSecondContentWidth,
                minFirstContentWidth
            )
            val adjustedSecondContentWidth = min(
                constraints.maxWidth - adjustedFirstContentWidth,
                preferredSecondContentWidth
            )
            // Intrinsic height is asked at the narrowest allowed width, where the first content
            // wraps most. With maxWidth 1000, the ratio alone gives 618.
            val placeHeight = max(
                measureables[0].maxIntrinsicHeight(minFirstContentWidth),
                // Golden ratio
                constraints.maxWidth.div(1.618034f).roundToInt()
            )
            // The minimum width never exceeds the adjusted width, so these constraints stay valid.
            val firstPlaceable = measureables[0].measure(
                Constraints(minFirstContentWidth, adjustedFirstContentWidth, placeHeight, placeHeight)
            )
            // The second content is held to one exact size, whatever it would prefer.
            val secondPlaceable = measureables[1].measure(
                Constraints(
                    adjustedSecondContentWidth,
                    adjustedSecondContentWidth,
                    placeHeight,
                    placeHeight
                )
            )
            // placeRelative mirrors both positions in right-to-left layouts, so the second content
            // then sits at the start.
            layout(constraints.maxWidth, placeHeight) {
                firstPlaceable.placeRelative(x = 0, y = 0)
                secondPlaceable.placeRelative(
                    x = constraints.maxWidth - secondPlaceable.width,
                    y = 0
                )
            }
        }
    }
    // The policy reads children by index, so firstContent must be emitted before secondContent.
    Layout(
        modifier = modifier,
        measurePolicy = policy,
        content = {
            firstContent()
            secondContent()
        }
    )
}

/**
 * Uses the same width cap and shape as TitleImageCard, but has no content and no click handler.
 */
@Composable
fun TitleImageCardPlaceholder(modifier: Modifier = Modifier) = Surface(
    modifier = modifier.sizeIn(maxWidth = HubScreenTokens.maxCardWidth),
    shape = MaterialTheme.shapes.medium,
    color = MaterialTheme.colorScheme.surface
) {}
