/*
 * Shows a recovery code in a modal dialog with a title, a read-only field holding the code,
 * explanation text and a confirm button. The field sits inside WrapClipboard, which is given the
 * same code text. The dialog does not track its own visibility, so the caller must stop showing it
 * when onDismissRequest runs.
 */
package io.drasalio.profile.presentation.mfa

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties

import io.drasalio.android.profile.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.WrapClipboard
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.forms.SpaceTextField

@Composable
fun MFARecoveryCodeDialog(
    onDismissRequest: () -> Unit,
    code: String
) {
    // The dialog can only be closed through the button, so the user sees the code
    SpaceDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Text(
            text = stringResource(R.string.label_recovery_code),
            style = MaterialTheme.typography.displayMedium
        )
        // The clipboard wrapper and the field both receive the same code, so what is shown matches
        // the text handed to WrapClipboard.
        WrapClipboard(text = code) {
            // onValueChange drops every edit, so the field always shows the code passed in.
            SpaceTextField(
                value = code,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                trailingIcon = {
                    Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null)
                }
            )
        }
        // Full width is needed here so TextAlign.Center has room to centre the text within the
        // dialog.
        Text(
            text = stringResource(R.string.text_recovery_code),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // This button is the only control that calls onDismissRequest.
        SpaceButton(
            onClick = { onDismissRequest() },
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Text(text = stringResource(R.string.action_confirm))
        }
    }
}
