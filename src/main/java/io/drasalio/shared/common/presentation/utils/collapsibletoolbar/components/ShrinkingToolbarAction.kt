/*
 * Draws one toolbar icon button whose glyph size, offset and alignment all follow a progress value
 * passed by the caller. Each of these is derived from progress, so the button moves and resizes as
 * progress changes, and taps go straight to action.
 */
package io.drasalio.shared.common.presentation.utils.collapsibletoolbar.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.utils.collapsibletoolbar.getIconClickableAreaSize
import io.drasalio.shared.common.presentation.utils.collapsibletoolbar.rememberAnimateAlignmentAsState

/**
 * These are the glyph sizes at the two ends of progress. The clickable area gets its size
 * separately from getIconClickableAreaSize, so only the drawn icon shrinks.
 */
private val actionIconSizeCollapsed = 20.dp
private val actionIconSizeExpanded = 24.dp

@Composable
fun ShrinkingToolbarAction(
    iconPainter: Painter,
    action: () -> Unit,
    progress: Float,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // Linear interpolation keyed on progress: 0 gives 20dp, 1 gives 24dp, and 0.5 gives 20 + 4 ×
    // 0.5 = 22dp. Values outside 0..1 are not clamped here.
    val actionButtonSize = remember(progress) {
        actionIconSizeCollapsed + (actionIconSizeExpanded - actionIconSizeCollapsed) * progress
    }

    // Alignment comes from rememberAnimateAlignmentAsState, called with 1f and progress. It is
    // read through a delegate, so a change in its value recomposes this button.
    val actionAlignmentRight by rememberAnimateAlignmentAsState(1f, progress)

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = SpacePadding.medium),
        contentAlignment = Alignment.TopStart
    ) {
        // The x offset grows as progress falls. At progress 1 it is zero, and at 0 it equals
        // SpacePadding.small, which shifts the button right by that amount.
        IconButton(
            modifier = Modifier
                .align(actionAlignmentRight)
                .size(getIconClickableAreaSize())
                .offset(x = SpacePadding.small * (1f - progress)),
            onClick = action
        ) {
            Icon(
                painter = iconPainter,
                modifier = Modifier.size(actionButtonSize),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = contentDescription,
            )
        }
    }
}
