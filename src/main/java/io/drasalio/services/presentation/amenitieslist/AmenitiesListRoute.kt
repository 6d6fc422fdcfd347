/*
 * Wires the amenities list screen into navigation. The destination can be reached directly or
 * through a deep link carrying a serviceId, and it reads capacity and time-range filter values
 * from its own back-stack entry's saved state. It passes that service id and those filter values
 * to the route composable. The route sends one appearance intent to the view model, then turns the
 * view model's one-off events into snackbars or navigation callbacks while rendering its state.
 */
package io.drasalio.services.presentation.amenitieslist

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.services.navigation.ServicesGraph
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Puts the given id into the route arguments, where the destination reads it back as serviceId.
 */
fun NavController.navigateToAmenitiesList(amenityId: String) {
    navigate(ServicesGraph.AmenitiesList(amenityId))
}

fun NavGraphBuilder.amenitiesListRoute(
    navigateBack: () -> Unit,
    navigateToFilter: (Int, Long, Long) -> Unit,
    navigateToBookAmenity: (String, Long) -> Unit,
) {
    composableDestination(
        destination = ServicesGraph.AmenitiesList,
        deepLinks = listOf(navDeepLink { uriPattern = "https://deeplink.example/services/booking_canceled/{serviceId}" })
    ) { backStackEntry ->
        val savedStateHandle = backStackEntry.savedStateHandle
        // The filter values are read from this entry's saved state, so anything written under
        // these keys reaches the screen through recomposition. -1 means nothing has been written
        // yet.
        val capacity by savedStateHandle.getStateFlow("capacity", initialValue = -1)
            .collectAsState()
        val startTime by savedStateHandle.getStateFlow("startTime", initialValue = -1L)
            .collectAsState()
        val endTime by savedStateHandle.getStateFlow("endTime", initialValue = -1L)
            .collectAsState()
        AmenitiesListRoute(
            serviceId = ServicesGraph.AmenitiesList.Args(backStackEntry.arguments).serviceId,
            filterCapacity = capacity,
            startTime = startTime,
            endTime = endTime,
            navigateBack = navigateBack,
            navigateToFilter = navigateToFilter,
            navigateToBookAmenity = navigateToBookAmenity,
        )
    }
}

@Composable
private fun AmenitiesListRoute(
    serviceId: String,
    filterCapacity: Int,
    startTime: Long,
    endTime: Long,
    navigateBack: () -> Unit,
    navigateToFilter: (Int, Long, Long) -> Unit,
    navigateToBookAmenity: (String, Long) -> Unit,
    viewModel: AmenitiesListViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed only on the view model, so OnAppeared is sent once per instance with the values from
    // that composition. Later filter changes do not restart this effect.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(
            AmenitiesListIntent.OnAppeared(
                serviceId,
                filterCapacity,
                startTime,
                endTime,
            )
        )
        // Collection starts only after OnAppeared is sent, and collectLatest cancels an unfinished
        // handler when a newer event arrives.
        viewModel.events.collectLatest { event ->
            when (event) {
                is AmenitiesListEvent.Error -> scope.launch {
                    // showSnackbar suspends until the snackbar is dismissed. Launching it in the
                    // composable scope keeps the next event from cancelling it.
                    snackbarHostState.showSnackbar(message = event.error.getMessage())
                }
                AmenitiesListEvent.NavigateBack -> navigateBack()
                is AmenitiesListEvent.NavigateToBookAmenity -> navigateToBookAmenity(event.amenityId, event.preselectedStartTime)
                is AmenitiesListEvent.NavigateToFilter -> navigateToFilter(event.filterCapacity, event.filterStartTimeMillis, event.filterEndTimeMillis)
            }
        }
    }
    // Every UI interaction goes back to the view model as an intent.
    AmenitiesListScreen(
        state = state,
        onIntent = viewModel::onIntent,
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    )
}
