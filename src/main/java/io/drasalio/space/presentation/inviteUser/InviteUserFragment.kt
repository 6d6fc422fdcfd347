/*
 * Shows the invite-user Compose screen inside a fragment, with its view model supplied by Koin,
 * and hides the main activity's bottom navigation while the screen is visible. The system back
 * press and the screen's navigate-to-space action both show the bottom navigation again before
 * popping the back stack.
 */
package io.drasalio.space.presentation.inviteUser

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController

import io.drasalio.android.space.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteUserFragment : ComposeFragment() {

    private val inviteUserViewModel by viewModel<InviteUserViewModel>()

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.INVITE_USER)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.invite_user).uppercase(), true)
        (activity as? MainActivity)?.showBottomNavigation(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        
        // Enabled from creation. It intercepts every back press while this fragment is attached,
        // so the bottom navigation is restored on exit.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (activity as? MainActivity)?.showBottomNavigation(true)
                findNavController().popBackStack()
            }
        }
        
        // Passing the fragment as lifecycle owner removes this callback automatically when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    @Composable
    override fun FragmentContent() {
        // navigateToSpace repeats the back handler's steps, so a change to one exit path should be
        // made in both.
        InviteUserRoute(
            viewModel = inviteUserViewModel,
            navigateToSpace = {
                (activity as? MainActivity)?.showBottomNavigation(true)
                findNavController().popBackStack()
            }
        )
    }
}
