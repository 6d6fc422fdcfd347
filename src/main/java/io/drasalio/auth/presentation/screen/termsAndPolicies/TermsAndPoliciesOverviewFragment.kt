/*
 * Hosts the terms-and-policies overview screen and turns its callbacks into navigation. Accepting
 * moves on to the first profile-creation step. Rejecting clears the profile draft through the view
 * model, then returns to the sign-up screen. Opening either document goes to one destination, and
 * a flag picks which document it shows.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.android.auth.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsAndPoliciesOverviewFragment : ComposeFragment() {

    private val viewModel by viewModel<TermsAndPoliciesFragmentViewModel>()

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.TERMS_OVERVIEW)
    override fun onResume() {
        super.onResume()
        setupScreen("")
    }

    @Composable
    override fun FragmentContent() {
        // The same destination serves both documents: false opens the terms of use and true opens
        // the privacy policy.
        TermsAndPoliciesOverviewRoute(
            onAccepted = ::onAccepted,
            onRejected = ::onRejected,
            onOpenTermsOfUse = {
                findNavController().navigate(
                    TermsAndPoliciesOverviewFragmentDirections.toTermsAndPolicies(false),
                )
            },
            onOpenPrivacyPolicy = {
                findNavController().navigate(
                    TermsAndPoliciesOverviewFragmentDirections.toTermsAndPolicies(true),
                )
            },
        )
    }

    private fun onAccepted() {
        findNavController().navigate(
            TermsAndPoliciesOverviewFragmentDirections.toCreateProfileFirstStep(),
        )
    }

    /**
     * The draft is cleared before popping, so no half-filled profile data is left when the user
     * returns to sign-up.
     */
    private fun onRejected() {
        viewModel.onIntent(TermsAndPoliciesIntent.ClearProfileDraft)
        // Passing false keeps signUpFragment on the back stack, so it becomes the visible screen
        // and only the screens above it are removed.
        findNavController().popBackStack(R.id.signUpFragment, false)
    }
}
