/*
 * Shows the well-done step of the auth screens as Compose content, tagged for analytics as the
 * welcome-done screen. The route gets two callbacks: continuing moves to terms and policies
 * through this fragment's own navigation graph, while a reported problem hands off to the separate
 * registration-problem flow through the app-wide Navigator.
 */
package io.drasalio.auth.presentation.screen.wellDone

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

class WellDoneFragment : ComposeFragment() {

    /**
     * Resolved from Koin lazily, on first use inside the problem callback.
     */
    private val navigator: Navigator by inject()

    override fun provideAnalytics() = AnalyticsData(
        screen = ScreenAnalytics.WELCOME_DONE,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupScreen(
            title = "",
        )
    }

    @Composable
    override fun FragmentContent() {
        WellDoneRoute(
            onShouldContinue = {
                findNavController().navigate(WellDoneFragmentDirections.toTermsAndPolicies())
            },
            onShouldShowProblemDialog = {
                navigator.navigate(NavigationFlow.RegistrationProblemFlow())
            }
        )
    }
}
