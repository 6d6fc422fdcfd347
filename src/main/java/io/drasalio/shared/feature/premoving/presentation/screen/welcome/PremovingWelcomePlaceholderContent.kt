/*
 * Draws grey skeleton shapes for a welcome screen: a title row with a square block and two text
 * bars, a single countdown bar, a 16:9 photo block and a four-line description block. Each shape
 * is a Spacer sized with fillMaxWidth fractions and fixed SpacePadding heights, then painted by
 * spacePlaceholder using a small rounded shape. The four composables share no state, and each
 * takes a caller modifier, so the screen places them independently.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

@Composable
internal fun PremovingWelcomeTitlePlaceholder(modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(SpacePadding.small)

    // Built once and reused on each bar, so every bar gets the same rounded shape. It is appended
    // last, so it paints within the size already set.
    val placeholderModifier = Modifier.spacePlaceholder(shape = shape)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipped to the theme's large shape before the placeholder is applied, so the block's
        // outline follows that shape, not only the placeholder's small rounded corners.
        Spacer(
            modifier = Modifier
                .size(SpaceSize.hugeIconAreaSize)
                .clip(MaterialTheme.shapes.large)
                .then(placeholderModifier)
        )
        // The bars take 70% and 50% of the width the Row leaves after the block and its spacing,
        // giving a longer first line and a shorter second one.
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.7f)
                    .height(SpacePadding.midLarge)
                    .then(placeholderModifier)
            )
            // A fixed gap keeps the two bars apart regardless of the column's arrangement.
            Spacer(modifier = Modifier.height(SpacePadding.xSmall))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .height(SpacePadding.midLarge)
                    .then(placeholderModifier)
            )
        }
    }
}

@Composable
internal fun TimeUntilMovingPlaceholder(modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(SpacePadding.small)

    val height: Dp = SpacePadding.medium

    val placeholderModifier = Modifier.spacePlaceholder(shape = shape)

    // The caller's modifier comes first, so its constraints apply before the 70% width and the
    // fixed height.
    Spacer(
        modifier = modifier
            .fillMaxWidth(fraction = 0.7f)
            .height(height = height)
            .then(placeholderModifier)
    )
}

@Composable
internal fun PropertyPhotoPlaceholder(modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(SpacePadding.small)
    // Height follows the filled width; for example, 320dp wide gives 180dp tall.
    val aspectRatio = 16f / 9f
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clip(MaterialTheme.shapes.large)
            .then(Modifier.spacePlaceholder(shape = shape))
    )
}

@Composable
internal fun DescriptionPlaceholder(modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(SpacePadding.small)

    val height: Dp = SpacePadding.midSmall
    val spacer: Dp = SpacePadding.midSmall
    val placeholderModifier = Modifier.spacePlaceholder(shape = shape)

    // Three full-width lines and a 70% last line imitate a paragraph. Because each gap equals the
    // line height, the total height is seven times SpacePadding.midSmall.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .then(placeholderModifier)
        )
        Spacer(modifier = Modifier.height(spacer))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .then(placeholderModifier)
        )
        Spacer(modifier = Modifier.height(spacer))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .then(placeholderModifier)
        )
        Spacer(modifier = Modifier.height(spacer))
        Spacer(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.7f)
                .height(height)
                .then(placeholderModifier)
        )
    }
}
