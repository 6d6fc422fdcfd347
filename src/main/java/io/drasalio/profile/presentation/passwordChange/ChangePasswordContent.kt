/*
 * Draws the password change form from a ChangePasswordState and sends every edit and tap back as a
 * ChangePasswordIntent through onIntent, so the composables keep no form state of their own. Three
 * password fields, each showing its own error from state, sit in a scrolling column above the
 * change button. Result dialogs are chosen from state after the column and close only when a later
 * state clears them. ChangePasswordScreen hosts the form in a Scaffold and passes the scaffold's
 * inner padding down as the form's modifier.
 */
package io.drasalio.profile.presentation.passwordChange

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import io.drasalio.android.core.R.string.button_change
import io.drasalio.android.core.R.string.title_error_oops
import io.drasalio.android.profile.R
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.dialog.ErrorResultDialog
import io.drasalio.shared.common.presentation.dialog.SuccessResultDialog
import io.drasalio.shared.common.presentation.forms.PasswordInputField
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

import java.util.Locale

@Composable
fun ChangePasswordContent(
    state: ChangePasswordState,
    onIntent: (ChangePasswordIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // verticalScroll comes before imePadding in the chain, so the keyboard inset pads the scrolled
    // content instead of shrinking the scroll viewport, letting the lower fields and the button be
    // scrolled above the keyboard.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(SpacePadding.Medium)
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.MidLarge),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.label_password_recovery_new_password_different),
            color = MaterialTheme.space.secondaryText,
            style = MaterialTheme.typography.bodyLarge
        )
        // Old password input field
        PasswordInputField(
            value = state.oldPassword,
            placeholder = stringResource(R.string.placeholder_old_password),
            title = stringResource(R.string.title_password_hint),
            onValueChange = { onIntent(ChangePasswordIntent.OldPasswordChanged(it)) },
            required = true,
            error = state.oldPasswordError,
            imeAction = ImeAction.Next
        )

        // New password input field
        PasswordInputField(
            value = state.newPassword,
            placeholder = stringResource(R.string.placeholder_new_password),
            title = stringResource(R.string.title_password_new_hint),
            onValueChange = { onIntent(ChangePasswordIntent.NewPasswordChanged(it)) },
            required = true,
            error = state.newPasswordError,
            imeAction = ImeAction.Next
        )

        // Confirm password input field
        PasswordInputField(
            value = state.confirmPassword,
            placeholder = stringResource(R.string.title_password_confirm),
            title = stringResource(R.string.title_password_confirm_new_hint),
            onValueChange = { onIntent(ChangePasswordIntent.ConfirmPasswordChanged(it)) },
            required = true,
            error = state.confirmPasswordError
        )

        Spacer(modifier = Modifier.weight(1f))
        // Change button
        SpaceButton(
            onClick = { onIntent(ChangePasswordIntent.OnChangePressed) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = SpacePadding.Large)
        ) {
            // While state.isLoading is true the spinner appears before the label, and the label
            // stays shown.
            AnimatedVisibility(state.isLoading) { CircularProgressIndicator() }
            Text(stringResource(button_change))
        }
    }

    // The success dialog takes priority: if the success flag is set, no error dialog is drawn even
    // when failedDialogError is non-null. Dismissing only sends OnSuccessDialogDismiss, so the
    // dialog stays until the caller supplies a state with the flag cleared.
    if (state.isShowingChangeSuccessfulDialog) {
        // Locale.ROOT makes the uppercased title the same on every device, unaffected by
        // locale-specific case rules such as the Turkish dotted i.
        val title = stringResource(R.string.password_changed).uppercase(Locale.ROOT)
        val description = stringResource(R.string.password_changed_description)
        SuccessResultDialog(
            title, description
        ) { onIntent(ChangePasswordIntent.OnSuccessDialogDismiss) }
    } else if (state.failedDialogError != null) {
        val title = stringResource(
            title_error_oops
        )
        // The dialog is given state.failedDialogError and stays until a new state sets that error
        // back to null after OnFailedDialogDismiss.
        ErrorResultDialog(
            title,
            state.failedDialogError,
        ) { onIntent(ChangePasswordIntent.OnFailedDialogDismiss) }
    }
}

/** The password change form in a scaffold, with [content] as its snackbar host. */
@Composable
fun ChangePasswordScreen(
    state: ChangePasswordState,
    onIntent: (ChangePasswordIntent) -> Unit,
    content: @Composable () -> Unit,
) {
    // The scaffold's inner padding goes on the form's outer modifier, keeping the column clear of
    // any area the scaffold reserves.
    androidx.compose.material3.Scaffold(snackbarHost = content) { padding ->
        ChangePasswordContent(state = state, onIntent = onIntent, modifier = Modifier.padding(padding))
    }
}
