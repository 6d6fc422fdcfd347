/*
 * Draws a small filled circle in the given colour, sized by the DotSize constant of the
 * CalendarDot object.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

@Composable
internal fun CalendarDot(
    color: Color,
    modifier: Modifier = Modifier
) {
    with(CalendarDot) {
        // clip comes before background so that the colour is painted only inside the circle. A
        // size set in the caller's modifier sits earlier in the chain, so it overrides DotSize.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .background(color)
                .size(DotSize)
        )
    }
}
