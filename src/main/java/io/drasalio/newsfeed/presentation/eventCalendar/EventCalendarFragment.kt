/*
 * Hosts the event calendar screen in a fragment. It reads view-model state in a lifecycle-aware
 * way and renders it through EventCalendarScreen. One-off view-model events are routed either to a
 * snackbar or to navigation. OnAppeared is sent once per view-model instance before event
 * collection starts, while onResume sends OnRefresh on every resume, so the first display can
 * trigger both intents.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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

class EventCalendarFragment : ComposeFragment() {
    private val viewModel: EventCalendarViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.EVENT_CALENDAR)
    }

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on viewModel, so the effect restarts only if the instance changes, not when new
        // state causes recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(EventCalendarIntent.OnAppeared)
            // collectLatest cancels the handling of an earlier event when a newer one arrives.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is EventCalendarEvent.Error -> {
                        // showSnackbar suspends until the snackbar is dismissed. Launching it in
                        // the remembered scope lets collection move on to the next event right
                        // away, and collectLatest cancelling this handler does not cut the
                        // snackbar short.
                        scope.launch {
                            snackbarHostState.showSnackbar(event.error.getMessage())
                        }
                    }

                    EventCalendarEvent.NavigateBack -> {
                        findNavController().popBackStack()
                    }

                    is EventCalendarEvent.NavigateToEventDetail -> {
                        // Only "postId" goes into the bundle, so the destination receives no
                        // commentId or eventId keys from here.
                        findNavController().navigate(
                            R.id.action_eventCalendarFragment_to_postDetailsFragment,
                            bundleOf("postId" to event.postId),
                        )
                    }
                }
            }
        }

        EventCalendarScreen(
            state = state,
            onIntent = viewModel::onIntent,
            snackbarHostState = snackbarHostState,
        )
    }

    /**
     * Runs on every resume, including the first one and returns from post details, so the calendar
     * reloads each time the fragment becomes active again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onIntent(EventCalendarIntent.OnRefresh)
    }
}
