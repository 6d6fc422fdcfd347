/*
 * Renders a Material 3 outlined button for secondary actions. It uses the theme's medium shape, a
 * thin surfaceVariant border, onBackground content color and medium padding, and the caller can
 * override each of these. One interaction source feeds both the button and the shared platform
 * click effect, so the effect reacts to this button's own presses.
 */
package io.drasalio.shared.common.presentation.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

import io.drasalio.shared.common.presentation.platformSpecificClickEffect
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The defaults read MaterialTheme, so they resolve from the theme in force at the call site. The
 * stroke width sqrt(3f).dp comes to about 1.73 dp, and a null elevation leaves the button without
 * elevation.
 */
@Composable
fun SpaceOutlinedSecondaryButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  source: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation? = null,
  stroke: BorderStroke =
    BorderStroke(
      width = sqrt(3f).dp,
      color = MaterialTheme.colorScheme.surfaceVariant,
    ),
  colors: ButtonColors =
    ButtonDefaults.outlinedButtonColors(
      contentColor = MaterialTheme.colorScheme.onBackground,
    ),
  contentPadding: PaddingValues = PaddingValues(SpacePadding.medium),
  content: @Composable RowScope.() -> Unit,
) {
  // Passing the same source to the modifier and to interactionSource is what lets the click effect
  // observe this button's interactions.
  OutlinedButton(
    onClick = onClick,
    modifier = modifier.platformSpecificClickEffect(source),
    enabled = enabled,
    shape = MaterialTheme.shapes.medium,
    colors = colors,
    elevation = elevation,
    border = stroke,
    contentPadding = contentPadding,
    interactionSource = source,
    content = content,
  )
}
