/*
 * Shows the welcome screen as a Compose fragment. It gets WelcomeViewModel from Koin, reports
 * Appeared once, and turns the route's three button callbacks into navigation calls that go
 * through safeNavController. When the host is MainActivity, it also hides bottom navigation and
 * locks the drawer.
 */
package io.drasalio.auth.presentation.screen.welcome

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.fragment.findNavController
import io.drasalio.android.auth.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.navigation.takeIfOn
import org.koin.compose.viewmodel.koinViewModel

class WelcomeFragment : ComposeFragment() {

    @Composable
    override fun FragmentContent() {
        val viewModel = koinViewModel<WelcomeViewModel>()
        val state = viewModel.state
        // The key is Unit, so Appeared is sent once when this content enters composition, not
        // again on each recomposition.
        LaunchedEffect(Unit) { viewModel.onIntent(WelcomeIntent.Appeared) }

        WelcomeRoute(
            isDebug = state.isDebug,
            onCreateAccountClick = {
                safeNavController()?.navigate(
                    WelcomeFragmentDirections.toSignUp()
                )
            },
            onSignInClick = {
                safeNavController()?.navigate(
                    WelcomeFragmentDirections.toSignIn()
                )
            },
            onDevSettingsClick = {
                safeNavController()?.navigate(
                    io.drasalio.android.navigation.R.id.nav_settings
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.run {
            showBottomNavigation(false)
            lockDrawer(true)
        }
    }

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.WELCOME)
    }

    /**
     * Returns null once the fragment is detached, which turns click handlers into no-ops rather
     * than calling findNavController without a host. Otherwise the controller goes through
     * takeIfOn with this screen's destination id, and each caller's ?. handles a null result.
     */
    private fun safeNavController() = when {
        isDetached -> null
        else -> findNavController().takeIfOn(R.id.welcomeFragment)
    }
}
