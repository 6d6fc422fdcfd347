/*
 * Provides a design-system dialog frame and a result dialog built on it. SpaceDialog picks one
 * dismiss callback from its several parameters and wraps the content in a padded, spaced column on
 * a rounded surface. ResultDialog fills that frame with a centered title, a description and an OK
 * button, and the success and error dialogs call it.
 */
package io.drasalio.shared.common.presentation.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The dialog frame of the design system: a rounded surface with [content] in a column. The
 * screens name its dismiss callback in several ways; whichever is given is called when the user
 * dismisses the dialog.
 */
@Composable
fun SpaceDialog(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: (() -> Unit)? = null,
    onDialogDismiss: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The first non-null callback wins, so given onDismissRequest and onCancel, only
    // onDismissRequest runs. With none, dismiss does nothing, and because the Dialog stays on
    // screen until the caller stops composing it, back and outside taps then leave it open.
    val dismiss = onDismiss ?: onDismissRequest ?: onDialogDismiss ?: onCancel ?: {}
    Dialog(onDismissRequest = dismiss, properties = properties) {
        Surface(
            modifier = modifier,
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier.padding(SpacePadding.midLarge),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
                content = content,
            )
        }
    }
}

/**
 * A dialog that reports the outcome of an action, with one button that closes it.
 */
@Composable
private fun ResultDialog(title: String, description: String, onDismiss: () -> Unit) {
    // The OK button and a back or outside tap both call onDismiss, so the caller hides the dialog
    // either way.
    SpaceDialog(onDismiss = onDismiss) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium,
        )
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        SpaceButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(MR.strings.button_ok))
        }
    }
}

/**
 * Passes its arguments straight to ResultDialog.
 */
@Composable
fun SuccessResultDialog(title: String, description: String, onDismiss: () -> Unit) =
    ResultDialog(title, description, onDismiss)

/**
 * Passes its arguments straight to ResultDialog.
 */
@Composable
fun ErrorResultDialog(title: String, description: String, onDismiss: () -> Unit) =
    ResultDialog(title, description, onDismiss)
