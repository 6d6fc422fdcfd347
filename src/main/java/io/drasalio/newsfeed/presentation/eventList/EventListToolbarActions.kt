/*
 * Builds the event list's top toolbar. A back arrow that calls onBackPressed sits at the start,
 * and a text button that calls onOpenCalendarClick is pushed to the far end. The button's content
 * is a transparent label, a gap and a tinted calendar icon.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.resources.DevIconsRes
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow
import io.drasalio.shared.common.presentation.utils.collapsibletoolbar.components.StaticTopToolbarActions

/**
 * Shared icon size; being internal, other code in the same module can use it to match this icon.
 */
internal val actionIconSize = 20.dp

@Composable
fun EventListToolbarActions(
    onBackPressed: () -> Unit,
    onOpenCalendarClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StaticTopToolbarActions(modifier = modifier) {
        TopAppBarBackArrow(onBackPressed)

        // The weighted spacer takes up the leftover space, so the back arrow and the calendar
        // button are kept apart.
        Spacer(Modifier.weight(1f))

        TextButton(
            onClick = onOpenCalendarClick,
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.onBackground,
            )
        ) {
            // Alpha 0 keeps the label's measured width inside the button but draws nothing, so
            // only the icon is visible.
            Text(
                text = "Calendar",
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.alpha(0f)
            )
            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painter = painterResource(id = DevIconsRes.calendar),
                contentDescription = null,
                modifier = Modifier
                    .size(actionIconSize),
                colorFilter = ColorFilter.tint(
                    color = MaterialTheme.colorScheme.onBackground,
                    blendMode = BlendMode.SrcIn,
                )
            )
        }
    }
}
