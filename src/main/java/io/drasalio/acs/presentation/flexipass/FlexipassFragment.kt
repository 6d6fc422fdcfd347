/*
 * Hosts the door-access screen in a Compose fragment and connects its view model's state and
 * one-off events to the shared DoorAccessScreen. On first composition it sends OnAppeared and then
 * collects events: errors become snackbars, and NavigateBack pops the back stack. Separately,
 * onViewCreated sets up the top bar with a help button that opens a web view, and it also sets the
 * bottom navigation and drawer state.
 */
package io.drasalio.acs.presentation.flexipass

import android.os.Bundle
import android.view.View
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import io.drasalio.acs.presentation.common.DoorAccessEvent
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.acs.presentation.secom.DoorAccessScreen
import io.drasalio.android.acs.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class FlexipassFragment : ComposeFragment() {

	private val viewModel: FlexipassViewModel by viewModel()

	override fun provideAnalytics() = AnalyticsData(screen = ScreenAnalytics.ACS_FLEXIPASS)

	@Composable
	override fun FragmentContent() {

		val state by viewModel.state.collectAsStateWithLifecycle()

		val coroutineScope = rememberCoroutineScope()
		val snackbarHostState = remember { SnackbarHostState() }
		// Keyed on viewModel so the same lambda instance survives recompositions, and
		// DoorAccessScreen is not handed a new onIntent each time.
		val intentHandler = remember(viewModel) {
			{ intent: DoorAccessIntent ->
				viewModel.onIntent(intent)
			}
		}

		// Keyed on viewModel, so OnAppeared is sent once per view model instead of on every
		// recomposition, and event collection then runs for as long as the effect stays composed.
		LaunchedEffect(viewModel) {
			viewModel.onIntent(DoorAccessIntent.OnAppeared)
			// collectLatest cancels the previous event's handling when a new event arrives.
			viewModel.events.collectLatest { event ->
				when (event) {
					is DoorAccessEvent.Error -> {
						// showSnackbar suspends until the snackbar is dismissed. Launching it in a
						// separate scope keeps the collector free, so a newer event does not
						// cancel a snackbar that is already showing.
						coroutineScope.launch {
							snackbarHostState.showSnackbar(event.error.getMessage())
						}
					}

					DoorAccessEvent.NavigateBack -> findNavController().popBackStack()
				}
			}
		}

		DoorAccessScreen(state = state, onIntent = intentHandler, snackbarHost = {
			SnackbarHost(snackbarHostState)
		})
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		//Top Bar
		topBar.prepareTopBar()

		val menuTxt = getString(R.string.help_with_question_mark)
		topBar.showTrailingTextButton(menuTxt, true) {
			findNavController().navigateWebView(
				getString(R.string.help),
				getString(R.string.secom_help_url)
			)
		}
		setupScreen(getString(R.string.label_access_system), true)

		// The safe cast gives null under any other host activity, and then both calls below are
		// skipped.
		val activity = activity as? MainActivity

		//Bottom Navigation
		activity?.showBottomNavigation(false)
		activity?.lockDrawer(lock = false)
	}
}
