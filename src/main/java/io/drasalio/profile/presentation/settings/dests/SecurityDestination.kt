/*
 * Shows a scrollable list of security settings rows, each of which passes its tap to a callback
 * supplied by the caller. The isEmailUser and isPasswordEnabled flags decide whether the password
 * and MFA rows appear. The last row opens a dialog. Its text has the GDPR email address set in the
 * primary colour, tapping that text calls onWriteGdprEmail, and the button closes the dialog.
 * Whether the dialog is open is kept in saveable state owned by YourData.
 */
package io.drasalio.profile.presentation.settings.dests

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import io.drasalio.android.profile.R
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.profile.presentation.settings.components.SettingsRowOpens
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Holds no state of its own, so the rows shown depend only on the two flags. For example, an email
 * user with the password disabled sees privacy policy, MFA and your data.
 */
@Composable
fun SecurityDestination(
    isEmailUser: Boolean,
    gdprEmailLink: String,
    isPasswordEnabled: Boolean,
    onWriteGdprEmail: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onChangePassword: () -> Unit,
    onMFA: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsRowOpens(
            onClick = onPrivacyPolicy,
        ) {
            Text(stringResource(R.string.label_privacy_policy))
        }

        // Change password needs both flags, so it never appears for users who are not email users.
        if (isEmailUser && isPasswordEnabled) {
            SettingsRowOpens(
                onClick = onChangePassword,
            ) {
                Text(stringResource(R.string.button_change_password))
            }
        }

        // MFA depends only on isEmailUser and shows even when the password row is hidden.
        if (isEmailUser) {
            SettingsRowOpens(
                onClick = onMFA,
            ) {
                Text(stringResource(R.string.label_mfa))
            }
        }

        YourData(
            emailLink = gdprEmailLink,
            onWriteEmail = onWriteGdprEmail,
        )
    }
}

/**
 * The default showDialog uses rememberSaveable, so an open dialog stays open after the activity is
 * recreated. A caller may pass its own state to control visibility from outside.
 */
@Composable
private fun YourData(
    emailLink: String,
    onWriteEmail: () -> Unit,
    modifier: Modifier = Modifier,
    showDialog: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) },
) {
    SettingsRowOpens(
        onClick = { showDialog.value = true },
        modifier = modifier,
    ) {
        Text(stringResource(R.string.label_your_data))
    }

    // The same lambda is used for dismissing the dialog and for the OK button, so both close it by
    // clearing the flag.
    val onDismiss = { showDialog.value = false }

    // The dialog is composed only while the flag is true, and clearing the flag removes it.
    if (showDialog.value) {
        SpaceDialog(onDismiss = onDismiss) {
            YourDataDialogContent(
                emailLink = emailLink,
                onWriteEmail = onWriteEmail,
                onDismiss = onDismiss,
            )
        }
    }
}

@Composable
private fun YourDataDialogContent(
    emailLink: String,
    onWriteEmail: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The image is decorative, so its contentDescription is null and accessibility services
        // skip it.
        Image(
            painter = painterResource(
                id = io.drasalio.android.core.R.drawable.dialog_image,
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        Text(
            text = stringResource(R.string.label_gdpr),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium,
        )

        // Normalize the placeholder forms to %s before formatting
        val textId = stringResource(R.string.text_request_data_emailvar)
            .replace("%@", "%s")
            .replace("@%", "%s")
            .format(emailLink)
        val description = stringResource(R.string.text_request_data_description)

        val textParts = textId.split(emailLink)
        val annotatedString = buildAnnotatedString {
            append(textParts[0])
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                ),
            ) {
                append(emailLink)
            }
            append(textParts[1])
            // The description starts on its own line under the request sentence, inside the same
            // Text.
            append('\n')
            append(description)
        }

        // The whole text block is clickable, not just the highlighted address.
        WrapClick(
            onClick = onWriteEmail,
        ) {
            Text(
                text = annotatedString,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
        }

        // OK only dismisses the dialog and never calls onWriteEmail.
        SpaceButton(
            onClick = onDismiss,
        ) {
            Text(stringResource(R.string.button_okay))
        }
    }
}
