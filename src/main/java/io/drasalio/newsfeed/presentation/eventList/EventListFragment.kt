/*
 * Shows the event list screen inside a fragment and turns the view model's one-off events into
 * snackbars and navigation. State from the view model is collected with lifecycle awareness and
 * drawn by EventListScreen, whose user actions flow back through onIntent. When the content first
 * composes, an effect sends OnAppeared and then collects the event stream for as long as that
 * composition lives.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventListFragment : ComposeFragment() {

    /**
     * Resolved through Koin and scoped to this fragment, so the same instance survives
     * recomposition and can key the effect below.
     */
    private val viewModel by viewModel<EventListViewModel>()

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(screen = ScreenAnalytics.EVENT_LIST)
    }

    @Composable
    override fun FragmentContent() {
        // Collection pauses when the lifecycle falls below STARTED, and each new state read
        // through the delegate recomposes the content.
        val state: EventListState by viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model, this runs once per composition rather than on every
        // recomposition, and OnAppeared is sent before events are collected.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(EventListIntent.OnAppeared)
            viewModel.events.collectLatest { event ->
                when (event) {
                    is EventListEvent.Error -> {
                        // showSnackbar suspends until dismissed, so it runs in its own coroutine;
                        // otherwise collectLatest would cancel it when the next event arrives.
                        scope.launch {
                            snackbarHostState.showSnackbar(message = event.error.getMessage())
                        }
                    }

                    is EventListEvent.NavigateToEventDetail -> {
                        // The post id is passed in the arguments bundle under the key "postId".
                        findNavController().navigate(
                            R.id.action_eventListFragment_to_postDetailsFragment,
                            bundleOf("postId" to event.postId)
                        )
                    }

                    EventListEvent.NavigateBack -> {
                        findNavController().popBackStack()
                    }

                    EventListEvent.NavigateToEventCalendar -> {
                        findNavController().navigate(
                            R.id.action_eventListFragment_to_eventCalendarFragment
                        )
                    }
                }
            }
        }

        // The Scaffold hosts the snackbar and hands its content padding to the screen through the
        // modifier.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { insets ->
            EventListScreen(
                state = state,
                onIntent = viewModel::onIntent,
                modifier = Modifier.padding(insets)
            )
        }
    }
}
