/*
 * Groups the colors of one calendar day cell and supplies theme-based defaults. It hands out the
 * set that matches a selection state as a four-item list in a fixed order, so callers can
 * destructure it by position.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CalendarDayColors(
    val textColor: Color,
    val textColorSelected: Color,
    val dotColor: Color,
    val dotColorSelected: Color,
    val background: Color,
    val backgroundSelected: Color,
    val currentBorder: Color,
) {
    companion object {
        /**
         * Reads MaterialTheme.colorScheme, so it can only be called from a composable. The
         * unselected background is transparent, and the selected one is filled with primary.
         */
        @Composable
        fun default(): CalendarDayColors {
            return CalendarDayColors(
                textColor = MaterialTheme.colorScheme.onSurface,
                textColorSelected = MaterialTheme.colorScheme.onPrimary,
                dotColor = MaterialTheme.colorScheme.primary,
                dotColorSelected = MaterialTheme.colorScheme.onPrimary,
                background = Color.Transparent,
                backgroundSelected = MaterialTheme.colorScheme.primary,
                currentBorder = MaterialTheme.colorScheme.onSurface,
            )
        }
    }

    /**
     * Returns the text, dot, background and border colors, in that order; reordering the items
     * would swap colors in every positional destructuring. The border color is the same in both
     * states.
     */
    fun destructed(isSelected: Boolean): ImmutableList<Color> {
        return when (isSelected) {
            false -> {
                persistentListOf(
                    textColor,
                    dotColor,
                    background,
                    currentBorder
                )
            }

            true -> {
                persistentListOf(
                    textColorSelected,
                    dotColorSelected,
                    backgroundSelected,
                    currentBorder
                )
            }
        }
    }
}
