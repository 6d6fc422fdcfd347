/*
 * Small stateless composables for the create-post form: a labelled switch row, an event location
 * field that launches the places autocomplete, the face and error text of the date buttons, and
 * the OK/Cancel labels of the date and time pickers. Each draws only what its caller passes. Taps
 * go back through the caller's callbacks or its activity result launcher.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.datetime.LocalDateTime

/** A labelled switch of the create-post form (pin, poll options, location, capacity). */
@Composable
internal fun CreatePostSwitch(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
    ) {
        // weight(1f) lets the label take all the width the switch leaves, which pushes the switch
        // to the row's end.
        Text(text = text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // The switch shows only the caller's checked value, so it does not move until the caller
        // updates that value; when enabled is false it is greyed out and ignores taps.
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}

/** The chosen place of an event, or the prompt to choose one; a tap opens the places search. */
@Composable
internal fun CreatePostLocationContent(
    error: String?,
    location: String,
    enabled: Boolean,
    activityResultLauncher: ActivityResultLauncher<Intent>,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(vertical = SpacePadding.small)) {
        // An empty location shows the label_location prompt in onSurfaceVariant; any other text is
        // shown in the primary colour as the chosen place.
        Text(
            text = location.ifEmpty { stringResource(R.string.label_location) },
            modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) {
                // Asks the places search for only the address and coordinates of the chosen place.
                val fields = listOf(Place.Field.ADDRESS, Place.Field.LAT_LNG)
                // The chosen place comes back to whoever registered activityResultLauncher, not to
                // this composable. The click does nothing while enabled is false.
                activityResultLauncher.launch(Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(context))
            },
            style = MaterialTheme.typography.bodyLarge,
            color = if (location.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
        )
        // The error line appears only when error is non-null.
        error?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error) }
    }
}

/** A date button's face: its label, and the chosen date and time once there is one. */
@Composable
internal fun DateButtonContent(dateTime: LocalDateTime?, label: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = label, style = MaterialTheme.typography.labelMedium)
        // The date line appears only once a date is set. Day, month, hour and minute are padded to
        // two digits, so day 5, month 3, hour 9, minute 7 prints as 05.03.<year> 09:07.
        dateTime?.let {
            Text(
                text = "%02d.%02d.%d %02d:%02d".format(it.dayOfMonth, it.monthNumber, it.year, it.hour, it.minute),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/** The error under a date button. */
@Composable
internal fun DateButtonError(error: String?) =
    Text(text = error.orEmpty(), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error)

/**
 * The picker labels use the platform's own ok and cancel strings, so they follow the device
 * language without app resources.
 */
@Composable
internal fun DatePickerConfirmLabel() = Text(stringResource(android.R.string.ok))

@Composable
internal fun DatePickerDismissLabel() = Text(stringResource(android.R.string.cancel))

@Composable
internal fun TimePickerConfirmLabel() = Text(stringResource(android.R.string.ok))

@Composable
internal fun TimePickerDismissLabel() = Text(stringResource(android.R.string.cancel))
