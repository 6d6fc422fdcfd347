/*
 * Draws a full-width box of fixed height SpaceImageHeaderHeight with the shared placeholder effect
 * on it, so the header keeps its size without an image. The caller's modifier is applied first,
 * then the height, width and clip are added on top.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Placeholder drawn in place of the space image header.
 */
@Composable
fun SpaceImageHeaderPlaceholder(modifier: Modifier = Modifier) {
    // The clip to the large shape comes before spacePlaceholder, so the placeholder drawing is
    // also cut to that outline as well as to its own small rounded shape.
    Box(
        modifier = modifier
            .height(SpaceImageHeaderHeight)
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .spacePlaceholder(shape = RoundedCornerShape(SpacePadding.small))
    )
}
