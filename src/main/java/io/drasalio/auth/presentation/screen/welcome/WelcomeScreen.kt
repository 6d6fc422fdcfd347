/*
 * Renders the welcome screen that leads into sign-up or sign-in. WelcomeRoute sets full-size
 * layout and medium padding, then passes the debug flag and three click callbacks unchanged to
 * WelcomeScreen. WelcomeScreen lays out a scrolling column with a logo row, a title, a description
 * and two full-width buttons. The screen keeps no state of its own apart from its scroll position,
 * and it reports every user action through a callback, so the caller decides navigation. A preview
 * renders the screen in the app theme with debug turned off.
 */
package io.drasalio.auth.presentation.screen.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import io.drasalio.android.whitelabel.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceButtonOutlined
import io.drasalio.core.presentation.compose.components.SpaceScreenTitle
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.common.presentation.style.AppTheme

@Composable
fun WelcomeRoute(
    isDebug: Boolean,
    onCreateAccountClick: () -> Unit,
    onSignInClick: () -> Unit,
    onDevSettingsClick: () -> Unit
) {
    // Size and padding are set here rather than inside WelcomeScreen, so the preview renders
    // without them and other callers choose their own.
    WelcomeScreen(
        modifier = Modifier
            .fillMaxSize()
            .padding(SpacePadding.Medium),
        isDebug = isDebug,
        onCreateAccountClick = onCreateAccountClick,
        onSignInClick = onSignInClick,
        onDevSettingsClick = onDevSettingsClick
    )
}

@Composable
internal fun WelcomeScreen(
    isDebug: Boolean,
    onCreateAccountClick: () -> Unit,
    onSignInClick: () -> Unit,
    onDevSettingsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is extended rather than replaced, so the route's fill and padding
    // apply outside the scroll, and spacedBy adds a medium gap between every child.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium)
    ) {
        // SpaceBetween keeps the logo at the start and pushes the debug settings button to the far
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Modifier order matters here: the top padding lies outside the painted background,
            // and the size after the background limits the shaped fill to the logo's box. Launcher
            // resources come from the whitelabel R, so each brand shows its own icon, and the null
            // description marks the image as decorative.
            Image(
                modifier = Modifier
                    .padding(top = SpacePadding.Small)
                    .background(
                        color = colorResource(id = R.color.ic_launcher_background),
                        shape = MaterialTheme.shapes.large
                    )
                    .size(WelcomeScreenDefaults.LogoSize),
                painter = painterResource(id = R.drawable.ic_launcher_foreground),
                contentDescription = null
            )
            // Developer settings entry, only offered when isDebug is set
            if (isDebug) {
                IconButton(
                    onClick = onDevSettingsClick
                ) {
                    Icon(Icons.Default.Settings, contentDescription = null)
                }
            }
        }
        // The app name is formatted into the auth module's title string, then uppercased with
        // Kotlin's locale-invariant uppercase().
        SpaceScreenTitle(
            text = stringResource(
                io.drasalio.android.auth.R.string.label_welcome_title,
                stringResource(R.string.app_name)
            ).uppercase()
        )
        Text(
            text = stringResource(
                io.drasalio.android.auth.R.string.label_welcome_desciption,
                stringResource(R.string.app_name)
            ),
            color = MaterialTheme.space.secondaryText,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.weight(1f))
        // The filled button is for sign-up, and the outlined one below is for sign-in.
        SpaceButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onCreateAccountClick
        ) {
            Text(text = stringResource(io.drasalio.android.auth.R.string.button_sign_up))
        }
        SpaceButtonOutlined(
            modifier = Modifier.fillMaxWidth(),
            onClick = onSignInClick
        ) {
            Text(text = stringResource(io.drasalio.android.auth.R.string.button_sign_in))
        }
    }
}

@Preview
@Composable
private fun WelcomeScreenPreview() =
    AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
        // Debug is off, so the preview has no settings icon, and the callbacks are no-ops.
        WelcomeScreen(
            isDebug = false,
            onCreateAccountClick = {},
            onSignInClick = {},
            onDevSettingsClick = {}
        )
    }
