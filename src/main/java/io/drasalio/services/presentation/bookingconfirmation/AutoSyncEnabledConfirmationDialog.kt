/*
 * Shows an alert dialog asking the user to open settings for calendar auto-sync, with "go to
 * settings" and "not now" buttons. The caller controls whether it is shown and what each callback
 * does.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.services.R

@Composable
fun AutoSyncEnabledConfirmationDialog(
    onDismiss: () -> Unit,
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismissing from outside the dialog and tapping the "not now" button both call onDismiss, so
    // the caller cannot tell the two apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onOpenSettings) {
                Text(text = stringResource(id = R.string.calendar_auto_sync_confirm_dialog_go_to_settings))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = R.string.calendar_auto_sync_confirm_dialog_not_now))
            }
        },
        title = { Text(text = stringResource(id = R.string.calendar_auto_sync_confirm_dialog_title)) },
        text = { Text(text = stringResource(id = R.string.calendar_auto_sync_confirm_dialog_body)) }
    )
}
