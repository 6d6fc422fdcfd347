/*
 * Hosts the add-space Compose screen inside a fragment and turns its callbacks into navigation.
 * The justChecking navigation argument decides whether the screen is full-screen and also where
 * finishing leads. A separate callback starts the registration-problem flow through the injected
 * Navigator.
 */
package io.drasalio.auth.presentation.screen.addspace

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import io.drasalio.shared.common.presentation.style.SpacePadding
import org.koin.android.ext.android.inject

public class AddSpaceFragment : ComposeFragment() {
    private val navigator: Navigator by inject()
    private val args by navArgs<AddSpaceFragmentArgs>()

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(screen = ScreenAnalytics.ADD_SPACE)

    @Composable
    override fun FragmentContent() {
        // The argument is read once and kept across recompositions. The onDone lambda below also
        // captures it.
        val justChecking = remember { args.justChecking }
        // Each callback is remembered with the fragment as key, so AddSpaceScreen gets the same
        // lambda instances on every recomposition.
        AddSpaceScreen(
            fullScreen = justChecking,
            onDone =
                remember(this) {
                    {
                        // In checking mode the flow ends at the sign-up well-done destination.
                        // Otherwise the auth flow is started through the Navigator, and the nav
                        // controller then moves to space selection.
                        if (justChecking) {
                            findNavController().navigate(
                                AddSpaceFragmentDirections.toSignUpWellDone(),
                            )
                        } else {
                            navigator.navigate(NavigationFlow.AuthFlow())
                            findNavController().navigate(
                                AddSpaceFragmentDirections
                                    .actionGlobalSelectSpaceFragment(),
                            )
                        }
                    }
                },
            onShouldShowProblemDialog =
                remember(this) {
                    {
                        navigator.navigate(NavigationFlow.RegistrationProblemFlow())
                    }
                },
            modifier =
                Modifier
                    .padding(SpacePadding.Medium)
                    .fillMaxSize(),
        )
    }
}
