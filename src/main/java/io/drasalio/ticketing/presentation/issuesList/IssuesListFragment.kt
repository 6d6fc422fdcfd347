/*
 * Shows the issues list as Compose content backed by an IssuesListViewModel, which Koin supplies.
 * When the content first composes, it sends the appeared intent and then collects the view model's
 * one-off events, turning them into snackbars or navigation. User actions on the screen go back to
 * the view model as intents. While this fragment is shown, the bottom navigation is hidden, and a
 * back handler shows it again before leaving.
 */
package io.drasalio.ticketing.presentation.issuesList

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import io.drasalio.android.ticketing.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class IssuesListFragment : ComposeFragment() {
    /**
     * Resolved lazily through Koin and scoped to this fragment, so it survives configuration
     * changes.
     */
    private val viewModel: IssuesListViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.TICKETING_LIST)


    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackBarHostState = remember {
            SnackbarHostState()
        }

        // Keyed on the view model, so the appeared intent is sent and collection starts once, not
        // on every recomposition; collectLatest cancels unfinished handling of an event when a
        // newer one arrives.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(IssuesListIntent.OnAppeared)
            viewModel.events.collectLatest { event ->
                when (event) {
                    is IssuesListEvent.Error -> {
                        // showSnackbar suspends until the snackbar is dismissed, so it runs in its
                        // own coroutine and the collector can take the next event at once.
                        scope.launch {
                            snackBarHostState.showSnackbar(event.error.getMessage())
                        }
                    }

                    is IssuesListEvent.NavigateToIssueDetail -> {
                        // The generated directions carry the chosen issue id as an argument to the
                        // detail fragment.
                        val action =
                            IssuesListFragmentDirections
                                .actionIssuesListFragmentToIssueDetailFragment(event.issueId)
                        findNavController().navigate(action)
                    }

                    IssuesListEvent.NavigateToCreateIssue -> {
                        findNavController().navigate(R.id.action_issuesListFragment_to_createIssueFragment)
                    }
                }
            }
        }

        IssuesListScreen(
            state = state,
            onIntent = viewModel::onIntent,
            snackbarHost = { SnackbarHost(snackBarHostState) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(io.drasalio.android.core.R.string.label_issues))
        topBar.showBackButton()
        (activity as? MainActivity)?.showBottomNavigation(false)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as lifecycle owner means the callback only intercepts back presses
        // while the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as? MainActivity)?.showBottomNavigation(true)
                    findNavController().popBackStack()
                }
            }
        )
    }
}
