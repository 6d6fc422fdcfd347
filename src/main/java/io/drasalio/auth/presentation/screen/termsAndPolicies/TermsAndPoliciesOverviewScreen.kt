/*
 * Shows a legal consent screen where the user can open the terms of use or the privacy policy,
 * accept and continue, or back out through a sign-out confirmation. TermsAndPoliciesOverviewRoute
 * supplies the outer layout modifier to TermsAndPoliciesOverviewScreen, which holds the only local
 * state: a flag that decides whether SignOutDialog is shown. The onRejected callback is never
 * called from the main screen. It is reached only through the dialog's sign-out button, so backing
 * out always takes two taps.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import io.drasalio.android.auth.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceButtonOutlined
import io.drasalio.core.presentation.compose.components.SpaceInfoButton
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceType
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.space

/**
 * Entry point for navigation that forwards all four callbacks unchanged. It applies padding before
 * fillMaxSize, so the padding stays inside the filled area.
 */
@Composable
fun TermsAndPoliciesOverviewRoute(
    onAccepted: () -> Unit,
    onRejected: () -> Unit,
    onOpenTermsOfUse: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
) {
    TermsAndPoliciesOverviewScreen(
        onAccepted = onAccepted,
        onRejected = onRejected,
        onOpenTermsOfUse = onOpenTermsOfUse,
        onOpenPrivacyPolicy = onOpenPrivacyPolicy,
        modifier = Modifier
            .padding(SpacePadding.Medium)
            .fillMaxSize(),
    )
}

/**
 * Stateless apart from showSignOutDialog. Every action is delegated to the caller's callbacks,
 * except opening and closing the dialog.
 */
@Composable
internal fun TermsAndPoliciesOverviewScreen(
    onAccepted: () -> Unit,
    onRejected: () -> Unit,
    onOpenTermsOfUse: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This flag is kept with remember, so it lives only as long as this composable stays in the
    // composition. It both shows the dialog and disables Continue.
    var showSignOutDialog by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
        horizontalAlignment = Alignment.Start,
    ) {
        // The weight(1f) gives this column all height left after the two bottom buttons. The long
        // legal text then scrolls inside that bounded space while the buttons stay pinned at the
        // bottom. This needs a bounded height from the caller's modifier, which the route provides
        // through fillMaxSize.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
            horizontalAlignment = Alignment.Start,
        ) {
            // Kotlin's String.uppercase() is locale-invariant, so the title's casing does not
            // follow the device locale.
            Text(
                text = stringResource(R.string.title_legal_privacy).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.displayMedium,
            )

            Text(
                text = stringResource(R.string.label_welcome_legal),
                color = MaterialTheme.space.secondaryText,
                style = MaterialTheme.typography.bodyLarge,
            )

            // Adds a small gap on top of the column's Medium spacing, which sets the link buttons
            // slightly further from the welcome text.
            Spacer(modifier = Modifier.height(SpacePadding.Small))

            // An empty icon lambda fills the required slot without drawing anything.
            SpaceInfoButton(
                onClick = onOpenTermsOfUse,
                icon = {},
            ) {
                Text(text = stringResource(R.string.label_open_terms_of_use))
            }

            SpaceInfoButton(
                onClick = onOpenPrivacyPolicy,
                icon = {},
            ) {
                Text(text = stringResource(R.string.label_open_privacy_policy))
            }
        }

        // Accepting is disabled while the sign-out dialog is shown.
        SpaceButton(
            onClick = onAccepted,
            modifier = Modifier.fillMaxWidth(),
            enabled = !showSignOutDialog,
        ) {
            Text(text = stringResource(R.string.label_continue))
        }

        // This button does not call a callback directly. It only raises the flag, which shows the
        // dialog and disables Continue on the next recomposition.
        SpaceTextButton(
            onClick = { showSignOutDialog = true },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.label_sign_in_with_existing_account))
        }
    }

    // Drawn after the Column so the dialog layers above the screen content. The sign-out path
    // never clears the flag, so the dialog remains until the caller navigates away.
    if (showSignOutDialog) {
        SignOutDialog(
            onSignOutClick = onRejected,
            onCancelClick = { showSignOutDialog = false },
        )
    }
}

@Composable
private fun SignOutDialog(
    onSignOutClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // onDismiss is wired to onCancelClick, so dismissing the dialog from outside behaves the same
    // as pressing Cancel.
    SpaceDialog(
        onDismiss = onCancelClick,
        modifier = modifier.padding(horizontal = SpacePadding.Medium),
    ) {
        Text(
            text = stringResource(R.string.title_sign_in_with_existing_account),
            modifier = Modifier.fillMaxWidth(),
            fontFamily = SpaceType.barlowFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium,
        )
        // Both buttons use weight(1f), so they split the row width equally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.Small),
            verticalAlignment = Alignment.Top,
        ) {
            SpaceButtonOutlined(
                onClick = onCancelClick,
                modifier = Modifier.weight(1f),
            ) {
                Text(text = stringResource(R.string.label_cancel))
            }
            SpaceButton(
                onClick = onSignOutClick,
                modifier = Modifier.weight(1f),
            ) {
                Text(text = stringResource(R.string.label_sign_out))
            }
        }
    }
}

/**
 * Two preview annotations render the screen in dark and light UI modes at the same size, each with
 * its own background colour.
 */
@Preview(
    name = "dark",
    showBackground = true,
    backgroundColor = 0xFF131314,
    widthDp = 400,
    heightDp = 900,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "light",
    showBackground = true,
    backgroundColor = 0xFFF2F1EE,
    widthDp = 400,
    heightDp = 900,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Composable
private fun TermsAndPoliciesScreenPreview() {
    // The preview applies fillMaxSize before padding, which is the reverse of the route's order.
    AppTheme(drasalioColors = TermsAndPoliciesOverviewScreenTermsAndPoliciesScreenPreviewClosure) {
        TermsAndPoliciesOverviewScreen(
            onAccepted = {},
            onRejected = {},
            onOpenTermsOfUse = {},
            onOpenPrivacyPolicy = {},
            modifier = Modifier
                .fillMaxSize()
                .padding(SpacePadding.Medium),
        )
    }
}
