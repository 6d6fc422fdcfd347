/*
 * Draws a loading placeholder for an action list: two full-width bars of equal height, stacked
 * with small gaps. Each bar takes its look from spacePlaceholder, drawn with rounded corners.
 */
package io.drasalio.shared.feature.premoving.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

@Composable
public fun ActionListPlaceholder(modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(SpacePadding.small)
    // This modifier is built once and added to both bars through then, so both bars share one
    // rounded shape, and its corner radius equals the gap between them.
    val placeholderModifier = Modifier.spacePlaceholder(shape = shape)

    // The caller's modifier applies only to this Column, not to the bars inside it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.Start,
    ) {
        // A Spacer draws nothing itself, so placeholderModifier alone gives the bar its look. That
        // modifier is added after the width and height are set.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(SpaceSize.hugeIconAreaSize)
                .then(placeholderModifier),
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(SpaceSize.hugeIconAreaSize)
                .then(placeholderModifier),
        )
    }
}
