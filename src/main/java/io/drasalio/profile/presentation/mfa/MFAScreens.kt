/*
 * Two forms for two-factor sign-in: one turns it on and one turns it off. Both take the code and
 * its validity from the caller and show the code in the shared MFACodeField. They report edits and
 * the button tap through callbacks, and neither screen checks the code itself.
 */
package io.drasalio.profile.presentation.mfa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.profile.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.totp.domain.model.TotpCodeSecret

/**
 * Two-factor sign-in is off: the secret to add to an authenticator app (as text and as its
 * otpauth link), and the first code from the app, which turns it on.
 */
@Composable
internal fun MFAEnableScreen(
    loading: Boolean,
    mfaSecret: TotpCodeSecret,
    verificationCode: String,
    isCodeValid: Boolean,
    onCodeChange: (String) -> Unit,
    onValidate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied inside the scroll, so it scrolls with the content.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.title_multifactor_auth), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(AuthR.string.text_mfa_description), style = MaterialTheme.typography.bodyLarge)
        // Makes the e-mail, the secret and the link selectable, so they can be copied into an
        // authenticator app.
        SelectionContainer {
            Column {
                Text(mfaSecret.email, style = MaterialTheme.typography.bodyMedium)
                Text(mfaSecret.secret, style = MaterialTheme.typography.titleMedium)
                Text(mfaSecret.link, style = MaterialTheme.typography.bodySmall)
            }
        }
        MFACodeField(verificationCode, onCodeChange)
        // Enabled only when the caller deems the code valid and nothing is loading: a valid code
        // during loading still leaves it disabled.
        SpaceButton(onClick = onValidate, enabled = isCodeValid && !loading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(AuthR.string.button_enable))
        }
    }
}

/** Two-factor sign-in is on: a code from the authenticator app turns it off. */
@Composable
internal fun MFAInfoScreen(
    loading: Boolean,
    verificationCode: String,
    isCodeValid: Boolean,
    onDisable: () -> Unit,
    onCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same layout as the enable screen, without the secret.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.title_multifactor_auth), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(AuthR.string.description_mfa_active), style = MaterialTheme.typography.bodyLarge)
        MFACodeField(verificationCode, onCodeChange)
        // Follows the same enabling rule as the enable button.
        SpaceButton(onClick = onDisable, enabled = isCodeValid && !loading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(AuthR.string.button_disable))
        }
    }
}

/**
 * Single-line field with a numeric password keyboard. It accepts any length and leaves the check
 * to isCodeValid.
 */
@Composable
private fun MFACodeField(code: String, onCodeChange: (String) -> Unit) = OutlinedTextField(
    value = code,
    onValueChange = onCodeChange,
    label = { Text(stringResource(AuthR.string.label_mfa_code)) },
    singleLine = true,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    modifier = Modifier.fillMaxWidth(),
)
