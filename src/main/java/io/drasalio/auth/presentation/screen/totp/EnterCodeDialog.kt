/*
 * Shows a two-page dialog for second-factor sign-in. One page takes the authenticator code and the
 * other takes a recovery code, and a text button switches between them. EnterCodeDialog keeps the
 * page flag and both typed codes in saveable state, and hands that state to a closure class that
 * draws the current page. TotpCode and RecoveryCode differ only in how they filter input and when
 * they allow confirming, and both draw through CodePage. Confirming passes the current text to the
 * caller's callback.
 */
package io.drasalio.auth.presentation.screen.totp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import io.drasalio.android.auth.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.totp.util.TotpCodeValidator

/**
 * Asks for the six-digit code of the authenticator app; its second page takes a recovery code
 * instead, for a user who lost the authenticator.
 */
@Composable
fun EnterCodeDialog(
    isLoading: Boolean,
    onVerifyCodeClicked: (String) -> Unit,
    onRecoveryCodeApply: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Each code has its own state, so switching pages keeps what was typed on the other page.
    // rememberSaveable also keeps the values across configuration changes.
    val isOnTotpPage = rememberSaveable { mutableStateOf(true) }
    val codeTotp = rememberSaveable { mutableStateOf("") }
    val codeRecovery = rememberSaveable { mutableStateOf("") }
    SpaceDialog(onDismissRequest = onDismiss) {
        // The state holders themselves are passed, not their values, so the closure can read and
        // update them. nextPage inverts the flag on each call, so pressing the other-page button
        // again returns to the first page.
        EnterCodeDialogEnterCodeDialogClosure2x1(
            isOnTotpPage = isOnTotpPage,
            isLoading = isLoading,
            codeTotp = codeTotp,
            onDismiss = onDismiss,
            nextPage = { isOnTotpPage.value = !isOnTotpPage.value },
            onTotp = onVerifyCodeClicked,
            codeRecovery = codeRecovery,
            onRecovery = onRecoveryCodeApply,
        ).invoke()
    }
}

/**
 * Each change goes through TotpCodeValidator.filterInvalid before it reaches the state, so the
 * field only ever holds what that filter keeps. Sending is enabled only while not loading and only
 * when isValid accepts the code.
 */
@Composable
internal fun TotpCode(
    isLoading: Boolean,
    code: String,
    onTextChange: (String) -> Unit,
    onDismiss: () -> Unit,
    nextPage: () -> Unit,
    onTotp: (String) -> Unit,
) = CodePage(
    title = stringResource(R.string.label_validate_mfa),
    label = stringResource(R.string.label_mfa_code),
    code = code,
    onTextChange = { onTextChange(TotpCodeValidator.filterInvalid(it)) },
    keyboardType = KeyboardType.NumberPassword,
    confirmText = stringResource(R.string.button_send),
    canConfirm = !isLoading && TotpCodeValidator.isValid(code),
    onConfirm = { onTotp(code) },
    otherPageText = stringResource(R.string.button_mfa_recovery),
    onOtherPage = nextPage,
    onDismiss = onDismiss,
)

/**
 * Input is trimmed on each change, so spaces around a pasted code never reach the state. Any
 * non-blank code can be applied while not loading. The other-page button reuses the code label to
 * name the way back.
 */
@Composable
internal fun RecoveryCode(
    isLoading: Boolean,
    code: String,
    onTextChange: (String) -> Unit,
    onDismiss: () -> Unit,
    nextPage: () -> Unit,
    onRecovery: (String) -> Unit,
) = CodePage(
    title = stringResource(R.string.label_recovery_code),
    label = stringResource(R.string.label_recovery_code),
    code = code,
    onTextChange = { onTextChange(it.trim()) },
    keyboardType = KeyboardType.Text,
    confirmText = stringResource(R.string.button_recovery),
    canConfirm = !isLoading && code.isNotBlank(),
    onConfirm = { onRecovery(code) },
    otherPageText = stringResource(R.string.label_mfa_code),
    onOtherPage = nextPage,
    onDismiss = onDismiss,
)

/**
 * The field shows only the code passed in, so onTextChange decides what the field keeps. A change
 * that the filter rejects leaves the text as it was.
 */
@Composable
private fun CodePage(
    title: String,
    label: String,
    code: String,
    onTextChange: (String) -> Unit,
    keyboardType: KeyboardType,
    confirmText: String,
    canConfirm: Boolean,
    onConfirm: () -> Unit,
    otherPageText: String,
    onOtherPage: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium)) {
        Text(text = title, style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(
            value = code,
            onValueChange = onTextChange,
            label = { Text(label) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            modifier = Modifier.fillMaxWidth(),
        )
        // Disabled while canConfirm is false, so a tap during loading or with an unaccepted code
        // does nothing.
        SpaceButton(onClick = onConfirm, enabled = canConfirm, modifier = Modifier.fillMaxWidth()) {
            Text(confirmText)
        }
        TextButton(onClick = onOtherPage) { Text(otherPageText) }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.label_cancel)) }
    }
}
