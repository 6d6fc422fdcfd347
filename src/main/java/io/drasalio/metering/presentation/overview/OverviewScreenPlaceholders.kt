/*
 * Draws loading skeletons for an overview screen: a pair of switch buttons, a header with an icon
 * and two text bars, and a history section with a title and one large block. Each shape is masked
 * by the shared placeholder modifier, always visible, filled with the surface color and fading
 * toward surfaceVariant. The three functions share no state. Only the header takes input, the stat
 * type for its icon. Callers place them wherever the loading layout needs them.
 */
package io.drasalio.metering.presentation.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import io.drasalio.android.metering.R
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

@Composable
fun SwitchButtonsPlaceholder(modifier: Modifier = Modifier) {
    // IntrinsicSize.Max sizes the row to its tallest child. Each button's fillMaxHeight then
    // stretches to that height, so both halves line up even if their intrinsic heights differ.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both buttons splits the width left after the small gap evenly. For
        // example, on a 320dp row with an 8dp gap, each button gets 156dp. The placeholder sits
        // inside composed because MaterialTheme.colorScheme can only be read during composition.
        // The empty onClick makes taps do nothing.
        Button(
            onClick = {},
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .composed {
                    placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    )
                },
            shape = MaterialTheme.shapes.medium,
        ) { /* No-op: Placeholder implementation. */ }
        // Same setup as the first button. Keep the two in step so the halves look identical.
        Button(
            onClick = {},
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .composed {
                    placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    )
                },
            shape = MaterialTheme.shapes.medium,
        ) { /* No-op: Placeholder implementation. */ }
    }
    // This spacer is a sibling of the Row, not a child. The function emits two nodes, and the gap
    // only shows up as vertical space when the caller lays them out in a Column.
    Spacer(modifier = Modifier.height(SpacePadding.midLarge))
}

@Composable
fun OverviewHeaderPlaceholder(
    type: StatType,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn normally and is not masked, so the stat type is visible while the text
        // bars are still placeholders.
        StatTypeIcon(
            type = type,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // fillMaxWidth(fraction) takes a share of the width the Row offers the Column after
            // the icon and spacing. With 300dp left, this title bar is 207dp wide and the bar
            // below is 126dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.69f)
                    .height(SpacePadding.midLarge)
                    .composed {
                        placeholder(
                            visible = true,
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(SpacePadding.small),
                            highlight = PlaceholderHighlight.fade(
                                highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                            ),
                        )
                    },
            )
            // A shorter, thinner bar stands in for a second line under the title.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.42f)
                    .height(SpacePadding.midSmall)
                    .composed {
                        placeholder(
                            visible = true,
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(SpacePadding.small),
                            highlight = PlaceholderHighlight.fade(
                                highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                            ),
                        )
                    },
            )
        }
    }
}

@Composable
fun HistorySectionPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The real title string is composed and then covered. This makes the mask take the
        // measured size of the text instead of a fixed box.
        SpaceHeader(
            text = stringResource(id = R.string.title_history),
            modifier = Modifier
                .composed {
                    placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    )
                },
        )
        Spacer(Modifier.height(SpacePadding.medium))
        // Coming after the header and spacer, fillMaxSize makes this block take the remaining
        // height of the column. The clip trims it to the theme's large corner shape, outside the
        // placeholder's own small rounding.
        Button(
            onClick = {},
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.large)
                .composed {
                    placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    )
                },
        ) { /* No-op: Placeholder implementation. */ }
        Spacer(Modifier.height(SpacePadding.midLarge))
    }
}
