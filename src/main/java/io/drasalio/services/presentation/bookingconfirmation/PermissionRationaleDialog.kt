/*
 * Shows an alert dialog explaining a permission request. Only the "Continue" button calls
 * onConfirm, while "Not Now" and any dismissal by tapping outside or pressing back call onDismiss,
 * so callers must hide the dialog in both callbacks.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PermissionRationaleDialog(
    title: String,
    text: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Continue") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Not Now") } },
        modifier = modifier,
    )
}
