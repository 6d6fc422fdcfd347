/*
 * Draws a text button holding an icon followed by a label, both tinted with one color chosen from
 * the enabled flag. The same flag also goes to SpaceTextButton, so clicks are turned off whenever
 * the content is drawn in the dimmed color.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.modifier.compensateTextButtonStartPadding
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun BookingConfirmationAction(
    itemText: String,
    itemIcon: Painter,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Disabled content uses onSurface at 0.38 alpha instead of primary. Working the color out once
    // here keeps the icon and the text in the same tint.
    val contentColor = if (enabled)
        MaterialTheme.colorScheme.primary else
        MaterialTheme.colorScheme.onSurface.copy(
            alpha = 0.38f
        )

    SpaceTextButton(
        onClick = onClick,
        modifier = modifier.compensateTextButtonStartPadding(),
        enabled = enabled
    ) {
        Icon(
            painter = itemIcon,
            contentDescription = null, // decorative
            tint = contentColor
        )
        // An extra-small gap separates the icon from the label.
        Spacer(Modifier.width(SpacePadding.xSmall))
        Text(
            text = itemText,
            color = contentColor,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
