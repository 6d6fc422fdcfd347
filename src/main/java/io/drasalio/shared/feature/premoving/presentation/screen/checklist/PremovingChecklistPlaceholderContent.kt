/*
 * Lays out skeleton blocks for a checklist screen. The blocks stand in for a title, a
 * three-segment progress bar, text lines, a property photo and an action list. Each composable
 * builds one placeholder modifier with a rounded shape. It appends that modifier with then after
 * each block's size and padding, so the placeholder draws only inside that box.
 * SegmentedProgressBarPlaceholder stands on its own. PremovingChecklistPlaceholderContent stacks
 * placeholders imported from other packages around its own blocks.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.presentation.components.ActionListPlaceholder
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PropertyPhotoPlaceholder

@Composable
internal fun SegmentedProgressBarPlaceholder(modifier: Modifier = Modifier) {
    val placeholderShape = RoundedCornerShape(SpacePadding.small)
    val placeholderModifier = Modifier.spacePlaceholder(visible = true, shape = placeholderShape)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
    ) {
        // Title line
        Spacer(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .height(SpacePadding.midSmall)
                .then(placeholderModifier),
        )

        // Three equally weighted segments
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each segment has weight 1f, so the three share the row width equally. Because
            // weighted children take all the remaining space, SpaceEvenly has nothing left to
            // spread.
            repeat(3) {
                // The end padding comes before the placeholder modifier. Each drawn bar therefore
                // stops short of its slot, leaving a gap after every segment, including the last.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(SpacePadding.xSmall)
                        .padding(end = SpacePadding.small)
                        .then(placeholderModifier),
                )
            }
        }
    }
}

/**
 * Fills all available size below a small top inset. Blocks are spaced by midLarge, while the inner
 * text lines use the tighter small spacing.
 */
@Composable
internal fun PremovingChecklistPlaceholderContent(modifier: Modifier = Modifier) {
    val placeholderShape = RoundedCornerShape(SpacePadding.small)
    val placeholderModifier = Modifier.spacePlaceholder(visible = true, shape = placeholderShape)

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = SpacePadding.small),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
    ) {
        // Property photo
        PropertyPhotoPlaceholder()

        // Progress title
        Spacer(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .height(SpacePadding.midLarge)
                .then(placeholderModifier),
        )

        // Two text lines
        Column(
            verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SpacePadding.midSmall)
                    .then(placeholderModifier),
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(SpacePadding.midSmall)
                    .then(placeholderModifier),
            )
        }

        // Action list
        ActionListPlaceholder()
    }
}
