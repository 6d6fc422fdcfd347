/*
 * Shows an alert dialog with one outlined text field whose edits stay local until Save passes the
 * current value to onSaveClicked. Cancel and any dismiss request both call onCloseClicked, so
 * neither hands on the edited text.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import io.drasalio.android.core.R

/**
 * A dialog with one text field, opened on [text]; save hands the edited text on.
 */
@Composable
fun TextInputDialog(
    title: String,
    label: String,
    text: String,
    onSaveClicked: (String) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // remember has no key, so the field takes text only once and ignores later changes to text
    // while the dialog stays composed; a dialog that leaves composition and comes back starts
    // again from text.
    var value by remember { mutableStateOf(text) }
    AlertDialog(
        onDismissRequest = onCloseClicked,
        title = { Text(title) },
        text = { OutlinedTextField(value = value, onValueChange = { value = it }, label = { Text(label) }) },
        confirmButton = { TextButton(onClick = { onSaveClicked(value) }) { Text(stringResource(R.string.button_save)) } },
        dismissButton = { TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.button_cancel)) } },
    )
}
