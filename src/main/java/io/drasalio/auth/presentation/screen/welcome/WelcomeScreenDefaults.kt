/*
 * Holds fixed Compose sizes for the welcome screen: the logo and the sign-in provider icon.
 */
package io.drasalio.auth.presentation.screen.welcome

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data object WelcomeScreenDefaults {

    // Sizes

    val LogoSize: Dp = 80.dp

    // Icon

    val SignInButtonProviderLogoSize: Dp = 24.dp
}
