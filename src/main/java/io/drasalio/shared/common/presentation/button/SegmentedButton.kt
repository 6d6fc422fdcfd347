/*
 * Renders one tappable text segment that swaps its fill and text colors by the selected flag it
 * receives. The caller owns the selection state: taps only reach the caller through onClick, and
 * the look changes only when a new selected value comes back.
 */
package io.drasalio.shared.common.presentation.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import io.drasalio.shared.common.presentation.platformSpecificClickEffect
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

/**
 * The same interactionSource drives both the clickable indication and platformSpecificClickEffect,
 * so both react to the same presses; a caller can pass its own to observe them.
 */
@Composable
fun SegmentedButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Selection swaps background and onBackground between fill and text, so the text keeps
    // contrasting with the fill in both states.
    val containerColor = if (selected) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.background
    val contentColor = if (selected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground
    // Only the unselected state shows an outline; when selected, the stroke is drawn transparent.
    val borderColor = if (!selected) MaterialTheme.colorScheme.outlineVariant else Color.Transparent

    val shape = MaterialTheme.shapes.medium

    // Clip comes before background, clickable and border so the fill, ripple and stroke follow the
    // shape. Padding comes last, so it insets only the text and the whole clipped area stays
    // clickable.
    Box(
        modifier = modifier
            .heightIn(min = SpaceSize.smallButtonHeight)
            .clip(shape)
            .background(containerColor)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick
            )
            .platformSpecificClickEffect(interactionSource)
            .border(
                border = BorderStroke(SpaceBorder.medium, borderColor),
                shape = shape
            )
            .padding(horizontal = SpacePadding.medium, vertical = SpacePadding.xXSmall),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelSmall,
            color = contentColor
        )
    }
}
