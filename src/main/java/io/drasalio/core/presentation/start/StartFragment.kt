/*
 * Shows the start splash screen and sends the user to the auth, news feed or premoving flow, based
 * on events from a view model scoped to the host activity. onCreate asks the view model to start
 * its check. onViewCreated passes along an invite code and a phone-number flag taken from the
 * arguments. subscribeToViewModel turns each event into at most one navigation. Every navigation
 * pops nav_start inclusively, so pressing back never returns to this screen.
 */
package io.drasalio.core.presentation.start

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions

import io.drasalio.android.core.R
import io.drasalio.android.core.databinding.FragmentStartBinding
import io.drasalio.android.navigation.R as NavigationR
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class StartFragment : BaseFragment<StartFragmentViewModel, FragmentStartBinding>() {


    companion object {
        const val KEY_INVITE_CODE = "inviteCode"
        const val KEY_CONFIRMATION_CODE = "confirmationCode"
        const val KEY_IS_PHONE_NUMBER_REQUIRED = "isPhoneNumberRequired"
    }

    /**
     * activityViewModel ties the view model to the host activity, so its state and events outlive
     * this fragment's view.
     */
    override val viewModel by activityViewModel<StartFragmentViewModel>()
    override val layout: Int
        get() = R.layout.fragment_start

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(screen = ScreenAnalytics.START_SPLASH)
    }

    override val showBackToolbarButton: Boolean
        get() = false

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // flowWithLifecycle collects only while the view is at least STARTED and cancels below
        // that. launchIn on the view lifecycle scope ends collection when the view is destroyed.
        viewModel.vmEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        is StartFragmentViewModel.StartEvent.OnUserInitialized -> navigateToMainScreen()
                        // An uninitialized user triggers no navigation, and the splash screen
                        // stays until another event arrives.
                        StartFragmentViewModel.StartEvent.OnUserNotInitialized -> Unit
                        StartFragmentViewModel.StartEvent.OnNavigateAuth -> navigateToAuth()
                        StartFragmentViewModel.StartEvent.OnArrivalUserInitialized -> navigateToPremoving()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate so it fires once per fragment instance, not each time the view is
        // recreated.
        viewModel.onIntent(StartFragmentViewModel.StartIntent.Appeared)
    }

    /**
     * Runs on every resume, so APP_OPEN is logged again whenever the screen returns to the
     * foreground. The hard cast throws if the host is not MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).sendEventAnalytics(AnalyticsEvent.APP_OPEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inviteCode = arguments?.getString(KEY_INVITE_CODE)
        // The phone-number flag is read only when an invite code is present. Without a code,
        // neither intent is sent.
        if (inviteCode != null) {
            viewModel.onIntent(
                StartFragmentViewModel.StartIntent.SaveInvitationCode(
                    inviteCode
                )
            )
            // getInt returns 0 for a missing key, so an absent flag means not required. Only 1
            // counts as required, and a value of 2 gives false.
            val isPhoneNumberRequired = requireArguments().getInt(KEY_IS_PHONE_NUMBER_REQUIRED)
            viewModel.onIntent(
                StartFragmentViewModel.StartIntent.SetPhoneNumberRequired(
                    isPhoneNumberRequired == 1
                )
            )
        }
    }

    private fun navigateToAuth() {
        (requireActivity() as Navigable).navigate(
            NavigationFlow.AuthFlow(
                navOptions = navOptions {
                    // Inclusive popUpTo removes nav_start itself along with everything above it.
                    popUpTo(NavigationR.id.nav_start) {
                        inclusive = true
                    }
                }
            )
        )
    }

    /**
     * The as? cast skips showing the bottom bar when the host is not MainActivity, while the
     * Navigable cast below throws instead.
     */
    private fun navigateToMainScreen() {
        (activity as? MainActivity)?.showBottomNavigation(true)
        (requireActivity() as Navigable).navigate(
            NavigationFlow.NewsFeedFlow(
                navOptions = navOptions {
                    popUpTo(NavigationR.id.nav_start) {
                        inclusive = true
                    }
                }
            )
        )
    }

    /**
     * Reached for OnArrivalUserInitialized. Unlike the main-screen route, it leaves bottom
     * navigation as it is.
     */
    private fun navigateToPremoving() {
        (requireActivity() as Navigable).navigate(
            NavigationFlow.PremovingFlow(
                navOptions = navOptions {
                    popUpTo(NavigationR.id.nav_start) {
                        inclusive = true
                    }
                }
            )
        )
    }


}
