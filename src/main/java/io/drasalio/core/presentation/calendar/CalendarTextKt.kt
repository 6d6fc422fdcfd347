/*
 * Wraps Material 3 Text for calendar labels. It always centres the text and takes weight, colour
 * and style from the caller.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun CalendarNormalText(
    text: String,
    fontWeight: FontWeight,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // The explicit color and fontWeight take precedence over the same values in style.
    // TextAlign.Center only has a visible effect when the modifier gives the text more width than
    // its content needs.
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        style = style
    )
}
