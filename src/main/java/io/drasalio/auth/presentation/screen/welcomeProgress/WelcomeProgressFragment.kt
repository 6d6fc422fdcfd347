/*
 * Hosts the welcome-progress Compose route inside a fragment. It reports screen analytics and
 * shows the screen with an empty title. It forwards the route's two outcomes: continuing moves to
 * the add-space destination, and a problem opens the registration problem flow.
 */
package io.drasalio.auth.presentation.screen.welcomeProgress

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import org.koin.android.ext.android.inject

class WelcomeProgressFragment : ComposeFragment() {
    /**
     * Resolved lazily through Koin on first use, which only happens when the problem callback
     * fires.
     */
    private val navigator by inject<Navigator>()

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(
        screen = ScreenAnalytics.WELCOME_PROGRESS,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(title = "")
    }

    @Composable
    override fun FragmentContent() {
        // Continuing uses the fragment's own NavController with justChecking set to true, while
        // the problem case goes through the injected Navigator to a separate flow.
        WelcomeProgressRoute(
            onShouldContinue = { findNavController().navigate(WelcomeProgressFragmentDirections.toAddSpace(true)) },
            onShouldShowProblemDialog = { navigator.navigate(NavigationFlow.RegistrationProblemFlow()) }
        )
    }
}
