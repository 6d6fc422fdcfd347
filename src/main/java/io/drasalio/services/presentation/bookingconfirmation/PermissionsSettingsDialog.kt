/*
 * Shows a Material 3 alert dialog with a title, a description and two text buttons, and hands both
 * button actions to the caller.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PermissionsSettingsDialog(
    onDismiss: () -> Unit,
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Outside taps and the back key call onDismiss, the same callback as the dismiss button. The
    // dialog never hides itself, so the caller must stop showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onOpenSettings) {
                Text(FF10n.permissions_btn_go_to_settings)
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text(F10n.back)
            }
        },
        icon = null,
        title = {
            Text(FF10n.permissions_requires)
        },
        text = {
            Text(FF10n.permissions_open_settings_desc)
        },
    )
}
