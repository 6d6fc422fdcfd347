/*
 * Hosts the My Space Compose screen in a fragment and wires it to a Koin-provided
 * MySpaceViewModel. The composable renders the view model's state and collects its one-off events,
 * sending an OnAppeared intent once that collection is subscribed. onAttach installs a back
 * handler that pops the navigation stack or, failing that, goes to the home destination.
 * onViewCreated resets the top bar and unlocks the drawer, and redirectToPeople asks a Navigable
 * host activity to open the People flow with bundled arguments.
 */
package io.drasalio.space.presentation.mySpace

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import io.drasalio.android.space.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceEvent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceScreen
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MySpaceFragment : ComposeFragment() {

    val viewModel: MySpaceViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.MY_SPACE)

    @Composable
    override fun FragmentContent() {
        // Lifecycle-aware collection stops updating while the fragment's lifecycle is below
        // STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on viewModel, so the effect runs once on entering composition and restarts only if
        // the instance changes.
        LaunchedEffect(viewModel) {
            // onSubscription sends OnAppeared only after this collector is attached, so events it
            // triggers are not emitted before anyone listens; collectLatest cancels a
            // still-running handler when a newer event arrives.
            viewModel.events
                .onSubscription { viewModel.onIntent(MySpaceIntent.OnAppeared) }
                .collectLatest(MySpaceFragmentFragmentContentClosure1x1x2(scope, this@MySpaceFragment, snackbarHostState))
        }

        // The trailing lambda fills the screen's snackbar slot, sharing the host state that event
        // handling uses.
        MySpaceScreen(state, viewModel::onIntent) { SnackbarHost(snackbarHostState) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.hideAndResetTopBar()
        (activity as? MainActivity)?.showBottomNavigation(true)
        (activity as? MainActivity)?.lockDrawer(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this as owner in addCallback ties the callback to the fragment lifecycle, so it
        // is removed automatically.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val result = findNavController().popBackStack()
                // popBackStack returns false when nothing can be popped, so back then goes home
                // instead of leaving.
                if (!result) (activity as? MainActivity)?.navigateToHomeDestination()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    internal fun redirectToPeople() {
        // Hosts that are not Navigable make this call do nothing.
        if (requireActivity() is Navigable) {
            (requireActivity() as Navigable).navigate(
                NavigationFlow.PeopleFlow(
                    args = bundleOf(
                        KEY_TITLE to getString(R.string.label_people),
                        KEY_ID to String.EMPTY,
                        KEY_TYPE to 2,
                        KEY_PARAM to "people",
                    ),
                )
            )
        }
    }

    /**
     * Keys of the arguments bundle sent with PeopleFlow.
     */
    companion object {
        const val KEY_TITLE = "key_title"
        const val KEY_ID = "key_id"
        const val KEY_TYPE = "key_type"
        const val KEY_PARAM = "key_param"
    }
}
