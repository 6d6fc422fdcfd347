/*
 * Keeps composable lambdas for the calendar header as properties of one object, so each lambda is
 * built once and the same instance is reused wherever it is passed. The date label must run inside
 * an AnimatedContentScope and formats its date through getDateString.
 */
package io.drasalio.core.presentation.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.core.presentation.icon.chevronLeft
import io.drasalio.core.presentation.icon.chevronRight
import kotlinx.datetime.LocalDate

/**
 * Shared composable lambdas used by the calendar header.
 */
internal object CalendarHeaderComposableSingletons {
    // Animated label showing the currently displayed date.
    val dateLabel: @Composable AnimatedContentScope.(LocalDate) -> Unit = { date ->
        Text(
            text = getDateString(date),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    /**
     * Draws the left chevron with a null content description, so accessibility services treat the
     * icon as decorative.
     */
    val chevronLeftIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.chevronLeft,
            contentDescription = null,
        )
    }

    /**
     * Mirrors the left icon, using the right chevron vector and the same null description.
     */
    val chevronRightIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.chevronRight,
            contentDescription = null,
        )
    }
}
