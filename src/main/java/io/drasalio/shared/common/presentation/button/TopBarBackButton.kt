/*
 * Draws a top-bar back control: a text button whose only content is the back-arrow drawable, sized
 * to SpaceSize.extraLarge. The color parameter becomes the button's content color and defaults to
 * onPrimaryContainer. One interaction source is shared between the button and the platform click
 * effect.
 */
package io.drasalio.shared.common.presentation.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.painterResource

import io.drasalio.shared.common.presentation.platformSpecificClickEffect
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.generated.resources.Res
import io.drasalio.shared.generated.resources.arrow_back_ios

@Composable
fun TopBarBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    color: Color = MaterialTheme.colorScheme.onPrimaryContainer,
) {
    // The icon sets no tint, so Icon uses the content color TextButton provides from these colors;
    // that is how the color parameter reaches the arrow.
    TextButton(
        onClick = onClick,
        modifier = modifier.platformSpecificClickEffect(source),
        colors = ButtonDefaults.textButtonColors(
            contentColor = color,
        ),
        interactionSource = source,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            modifier = Modifier.size(SpaceSize.extraLarge),
            contentDescription = null,
            painter = painterResource(Res.drawable.arrow_back_ios),
        )
    }
}
