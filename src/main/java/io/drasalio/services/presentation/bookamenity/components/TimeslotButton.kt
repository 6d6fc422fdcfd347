/*
 * Provides the booking screen's two button styles. One is an outlined full-width button with an
 * icon and the current choice, the other a plain full-width text button for one slot in the
 * time-slot sheet. Both only forward the click.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import io.drasalio.shared.common.presentation.style.SpacePadding

/** The booking screen's date and time-slot picker buttons: an icon and the current choice. */
@Composable
fun TimeslotButton(icon: Painter, text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null, so accessibility services read only the text next to the
            // icon.
            Icon(painter = icon, contentDescription = null)
            Spacer(Modifier.width(SpacePadding.small))
            Text(text)
        }
    }
}

/** One time slot of the time-slot sheet, by its name. */
@Composable
fun Timeslot(timeslot: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth makes each slot row tappable across the whole width it is given.
    TextButton(onClick = onClick, modifier = modifier.fillMaxWidth()) { Text(timeslot) }
}
