/*
 * Draws one calendar day as a clickable circle that shows the day number and, when the day has
 * events, a dot. Colors come from CalendarDayColors.destructed for the selection state, and the
 * font weight comes from the CalendarDay constants. A one-dp border is drawn only when the day is
 * the current one.
 */
@file:JvmName("CalendarDayKt")

package io.drasalio.core.presentation.calendar

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun CalendarDay(
    day: Int,
    onClick: () -> Unit,
    isSelected: Boolean,
    hasEvents: Boolean,
    isCurrent: Boolean,
    modifier: Modifier = Modifier,
    colors: CalendarDayColors = CalendarDayColors.default(),
    style: TextStyle = MaterialTheme.typography.bodyLarge,
) {
    // Positional unpacking follows destructed's order: text, dot, background, border. With the
    // defaults, a selected day gets onPrimary text on a primary background.
    val(tc, dc, bg, o) = colors.destructed(isSelected)
    Surface(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape,
        color = bg,
        border = if (isCurrent) {
            BorderStroke(1.dp, o)
        } else null
    ) {
        // Fixes the cell at CalendarItemBox.ItemSize and centers its content.
        Box(
            modifier = modifier.size(size = CalendarItemBox.ItemSize),
            contentAlignment = Alignment.Center,
        ) {
            // Animates the size change when the dot appears or disappears.
            Column(
                modifier = Modifier.animateContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CalendarNormalText(
                    text = day.toString(),
                    fontWeight = getTextWeight(isSelected),
                    color = tc,
                    style = style
                )
                if (hasEvents) {
                    CalendarDot(
                        color = dc
                    )
                }
            }
        }
    }
}

/**
 * Maps the selection state to the bold or semibold weight from CalendarDay.
 */
private fun getTextWeight(isSelected: Boolean): FontWeight {
    return when (isSelected) {
        false -> CalendarDay.UnselectedThickness
        true -> CalendarDay.SelectedThickness
    }
}
