/*
 * Opens the amenities filter screen and feeds its result back to the caller. A caller navigates
 * with a capacity and a time range, and the destination reads them back from the back stack
 * entry's arguments. On first composition the route hands those values to the view model as an
 * OnAppeared intent, then listens for its one-off events. Errors become snackbars, and the two
 * navigation events run the callbacks the graph builder supplied. Screen state flows from the view
 * model into the stateless AmenitiesFilterScreen, and user input flows back through onIntent.
 */
package io.drasalio.services.presentation.amenitiesfilter

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.services.navigation.ServicesGraph
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Any filter value the caller leaves out is passed as -1, the same default the route and the
 * argument reader use.
 */
fun NavController.navigateToAmenitiesFilter(
    filterCapacity: Int = -1,
    filterStartTimeMillis: Long = -1,
    filterEndTimeMillis: Long = -1,
) {
    navigate(
        ServicesGraph.AmenitiesFilter(
            filterCapacity,
            filterStartTimeMillis,
            filterEndTimeMillis,
        ),
    )
}

fun NavGraphBuilder.amenitiesFilterRoute(
    navigateBack: () -> Unit,
    navigateBackAndApplyFilter: (capacity: Int, startTimeMillis: Long, endTimeMillis: Long) -> Unit,
) {
    // The values put into ServicesGraph.AmenitiesFilter by navigateToAmenitiesFilter are read back
    // here through Args from the entry's argument bundle.
    composableDestination(ServicesGraph.AmenitiesFilter) { navBackStackEntry ->
        val args = ServicesGraph.AmenitiesFilter.Args(navBackStackEntry.arguments)
        AmenitiesFilterRoute(
            filterCapacity = args.filterCapacity,
            filterStartTimeMillis = args.filterStartTimeMillis,
            filterEndTimeMillis = args.filterEndTimeMillis,
            navigateBack = navigateBack,
            navigateBackAndApplyFilter = navigateBackAndApplyFilter,
        )
    }
}

@Composable
private fun AmenitiesFilterRoute(
    filterCapacity: Int = -1,
    filterStartTimeMillis: Long = -1,
    filterEndTimeMillis: Long = -1,
    navigateBack: () -> Unit,
    navigateBackAndApplyFilter: (capacity: Int, startTimeMillis: Long, endTimeMillis: Long) -> Unit,
    viewModel: AmenitiesFilterViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so OnAppeared is sent once per view model instance, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(
            AmenitiesFilterIntent.OnAppeared(
                filterCapacity,
                filterStartTimeMillis,
                filterEndTimeMillis,
            ),
        )

        viewModel.events.collectLatest { event ->
            when (event) {
                is AmenitiesFilterEvent.Error -> {
                    // showSnackbar suspends until the snackbar is dismissed. Launching it in the
                    // composition scope keeps collectLatest from cancelling a visible snackbar
                    // when the next event arrives.
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(event.error.getMessage())
                    }
                }
                AmenitiesFilterEvent.NavigateBack -> navigateBack()
                is AmenitiesFilterEvent.NavigateBackAndApplyFilter ->
                    navigateBackAndApplyFilter(event.filterCapacity, event.filterStartTimeMillis, event.filterEndTimeMillis)
            }
        }
    }

    // Only the state and intent callback reach the screen; the snackbar host is passed in so the
    // route keeps ownership of its state.
    AmenitiesFilterScreen(
        state = state,
        onIntent = viewModel::onIntent,
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    )
}
