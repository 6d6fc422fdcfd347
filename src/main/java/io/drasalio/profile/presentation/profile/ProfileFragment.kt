/*
 * Hosts the profile screen as a Compose fragment: it draws ProfileScreen from the view model's
 * state, sends the appeared intent, and turns each one-off view model event into navigation, a
 * drawer opening or a snackbar. Navigation takes three routes: this fragment's nav controller for
 * edit profile and the web view, the host activity for flows and the drawer, and the injected
 * Navigator for settings. onAttach adds a back callback that pops the local back stack and
 * otherwise returns to the home destination.
 */
package io.drasalio.profile.presentation.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.drasalio.android.profile.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : ComposeFragment() {
    private val viewModel by viewModel<ProfileViewModel>()
    private val navigator by inject<Navigator>()

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state.collectAsStateWithLifecycle()
        val coroutineScope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        // Keyed on the view model, so the appeared intent is sent and events are collected when
        // this enters composition, and again only if the view model instance changes;
        // collectLatest cancels the handling of one event when a newer one arrives.
        LaunchedEffect(key1 = viewModel) {
            viewModel.onIntent(ProfileIntent.OnAppeared)
            viewModel.events.collectLatest { event ->
                when (event) {
                    ProfileEvent.OpenEditProfile -> {
                        navigateToEditProfile()
                    }

                    ProfileEvent.OpenMyBookings -> {
                        navigateToMyBookings()
                    }

                    ProfileEvent.HandleSpaceSwitching -> {
                        openDrawer()
                    }

                    is ProfileEvent.Error -> {
                        // showSnackbar suspends until the snackbar is dismissed, so it runs in the
                        // composition's scope; inside the collector the next event would cancel
                        // it.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(event.error.getMessage())
                        }
                    }

                    is ProfileEvent.OpenMySpaceDetails -> {
                        navigateToSpaceDetail(event.spaceId)
                    }

                    is ProfileEvent.NavigateToPaymentsAndSubscriptions -> {
                        navigateToPaymentsAndSubscriptions(event.url)
                    }

                    ProfileEvent.NavigateToSettings -> {
                        navigateToSettings()
                    }
                }
            }
        }

        ProfileScreen(
            state = state.value,
            onIntent = viewModel::onIntent,
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            }
        )
    }

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.MY_PROFILE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides and resets the shared top bar each time the view is created, before the bottom
        // navigation is shown.
        topBar.hideAndResetTopBar()

        // Show bottom navigation
        (activity as? MainActivity)?.showBottomNavigation(true)
    }
    private fun navigateToEditProfile() {
        findNavController().navigate(R.id.action_fragmentProfile_to_fragmentEdit)
    }

    /**
     * Unlike the MainActivity calls, which do nothing when the host is of another type, this hard
     * cast throws if the activity is not Navigable.
     */
    private fun navigateToMyBookings() {
        (requireActivity() as Navigable).navigate(NavigationFlow.BookingsFlow())
    }

    private fun navigateToSpaceDetail(spaceId: String) {
        val args = bundleOf("spaceId" to spaceId)
        (activity as? MainActivity)?.navigate(NavigationFlow.SpaceDetailsFlow(args))
    }

    private fun openDrawer() {
        (activity as? MainActivity)?.openDrawer()
    }

    private fun navigateToSettings() {
        // With launchSingleTop, the settings destination is not stacked again while it is already
        // on top of the back stack.
        navigator.navigate(
            NavigationFlow.SettingsFlow(
                navOptions = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .build()
            )
        )
    }

    private fun navigateToPaymentsAndSubscriptions(url: String) {
        // The URL goes to the web view destination as its "web_url" argument.
        findNavController().navigate(
            R.id.action_fragmentProfile_to_fragmentWebview, bundleOf(
                "web_url" to url
            )
        )
    }

    // NOTE: Handles back action
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing true enables the callback from the start, and it stays enabled, so it takes
        // every back press while registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // popBackStack returns false when nothing can be popped; the home destination is
                // shown then, and default back handling never runs.
                val didNavigateBack = findNavController().popBackStack()
                if (!didNavigateBack) {
                    (activity as? MainActivity)?.navigateToHomeDestination()
                }
            }
        }
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started, and it is removed on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
