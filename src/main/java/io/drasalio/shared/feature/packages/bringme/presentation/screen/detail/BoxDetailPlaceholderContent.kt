/*
 * Provides loading placeholders for the box detail screen. Each composable renders a fixed string
 * in a set text style and covers it with spacePlaceholder using small rounded corners, so the
 * shape's size comes from that string and style. Visibility is hard-coded to true, so callers
 * control it only by whether they compose these at all.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

@Composable
internal fun PickupCodePlaceholder(modifier: Modifier = Modifier) {
    // The placeholder's width follows this string's length in headlineLarge, so changing the text
    // resizes the shape.
    Text(
        text = "6787890",
        style = MaterialTheme.typography.headlineLarge,
        modifier = modifier.spacePlaceholder(visible = true, shape = RoundedCornerShape(SpacePadding.small)),
    )
}

@Composable
internal fun BoxNamePlaceholder(modifier: Modifier = Modifier) {
    Text(
        text = "BOX NAME",
        modifier = modifier.spacePlaceholder(visible = true, shape = RoundedCornerShape(SpacePadding.small)),
        style = MaterialTheme.typography.displayLarge,
    )
}

@Composable
internal fun PackageStatusPlaceholder(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier.spacePlaceholder(visible = true, shape = RoundedCornerShape(SpacePadding.small)),
        text = "Deposit",
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.space.secondaryText,
    )
}

@Composable
internal fun DepositorPlaceholder(modifier: Modifier = Modifier) {
    // This uses the same style and color as PackageStatusPlaceholder, so the two placeholders
    // differ only in the width their strings produce.
    Text(
        modifier = modifier.spacePlaceholder(visible = true, shape = RoundedCornerShape(SpacePadding.small)),
        text = "DHL Express",
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.space.secondaryText,
    )
}
