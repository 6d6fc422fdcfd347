/*
 * Shows the welcome step of sign-up: an uppercased title built around the app name, an explanatory
 * line, a divider and a progress indicator, followed by a continue button and a problem button.
 * WelcomeProgressRoute only adds padding and full-size layout, then passes both callbacks
 * unchanged to WelcomeProgressScreen. The screen holds no state, so navigation and dialogs are
 * left to the caller through those callbacks. The previews render it in light and dark mode with
 * empty callbacks.
 */
package io.drasalio.auth.presentation.screen.welcomeProgress

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.android.auth.R
import io.drasalio.auth.presentation.common.SignUpProgress
import io.drasalio.auth.presentation.common.SignUpProgressState
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceDivider
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

@Composable
fun WelcomeProgressRoute(onShouldContinue: () -> Unit, onShouldShowProblemDialog: () -> Unit) {
    // Padding comes before fillMaxSize, so the screen fills the space left inside the medium
    // padding.
    WelcomeProgressScreen(
        modifier = Modifier
            .padding(SpacePadding.Medium)
            .fillMaxSize(),
        onShouldContinue = onShouldContinue,
        onShouldShowProblemDialog = onShouldShowProblemDialog
    )
}

@Composable
internal fun WelcomeProgressScreen(
    onShouldContinue: () -> Unit,
    onShouldShowProblemDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height the two buttons do not use. Only this
        // content scrolls, and the buttons stay at the bottom of the outer column.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
            horizontalAlignment = Alignment.Start
        ) {
            // The app name is read from the whitelabel module's resources and put into the title
            // format string, then the whole result is uppercased.
            val title = stringResource(
                R.string.label_welcome_title,
                stringResource(io.drasalio.android.whitelabel.R.string.app_name)
            ).uppercase()
            Text(text = title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.displayLarge)
            Text(stringResource(R.string.label_welcome_space_code), color = MaterialTheme.space.secondaryText, style = MaterialTheme.typography.bodyLarge)
            SpaceDivider(modifier = Modifier.padding(vertical = SpacePadding.MidLarge))
            // The progress indicator is fixed at the AddSpace step on this screen.
            SignUpProgress(state = SignUpProgressState.AddSpace)
        }
        // Tapping only calls onShouldContinue, and the screen itself does not change.
        SpaceButton(onClick = onShouldContinue, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.button_continue))
        }
        SpaceTextButton(onClick = onShouldShowProblemDialog, modifier = Modifier.fillMaxWidth()) {
            Text("Having a problem?")
        }
    }
}

@Preview("Lock Screen Light Mode")
@Preview("Lock Screen Dark Mode", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun WelcomeProgressScreenPreview() {
    // The theme takes a lambda that maps the dark flag to the matching color set. The second
    // preview turns night mode on, so it shows the dark colors.
    AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
        WelcomeProgressScreen(
            onShouldContinue = {},
            onShouldShowProblemDialog = {}
        )
    }
}
