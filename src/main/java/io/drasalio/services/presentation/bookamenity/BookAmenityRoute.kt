/*
 * Wires the amenity-booking screen into navigation. One NavController extension opens the
 * BookAmenity destination with an amenity id and a preselected start time, and the NavGraphBuilder
 * extension registers that destination and reads both values back from the back-stack arguments.
 * The private route gets its view model from Koin and collects its state in a lifecycle-aware way.
 * On first composition it sends OnAppeared and then listens for one-shot events. Each event
 * becomes a snackbar or a call to one of the caller's navigation callbacks.
 */
package io.drasalio.services.presentation.bookamenity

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

fun NavController.navigateToBookAmenity(
    amenityId: String,
    preselectedStartTime: Long,
) {
    navigate(ServicesGraph.BookAmenity(amenityId, preselectedStartTime))
}

fun NavGraphBuilder.bookAmenityRoute(
    navigateBack: () -> Unit,
    navigateToBookingConfirmation: (
        bookingId: String,
        netCents: Float,
        vatCents: Float,
        currencyCode: String,
    ) -> Unit,
) {
    composableDestination(ServicesGraph.BookAmenity) { backStack ->
        val args = ServicesGraph.BookAmenity.Args(backStack.arguments)
        BookAmenityRoute(
            amenityId = args.amenityId,
            preselectedStartTime = args.preselectedStartTime,
            navigateBack = navigateBack,
            navigateToBookingConfirmation = navigateToBookingConfirmation,
        )
    }
}

@Composable
private fun BookAmenityRoute(
    amenityId: String,
    preselectedStartTime: Long,
    navigateBack: () -> Unit,
    navigateToBookingConfirmation: (
        bookingId: String,
        netCents: Float,
        vatCents: Float,
        currencyCode: String,
    ) -> Unit,
    viewModel: BookAmenityViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so the intent and the event collection start once per view model
    // instance, not on every recomposition. OnAppeared is sent before collection begins.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(BookAmenityIntent.OnAppeared(amenityId, preselectedStartTime))
        viewModel.events.collectLatest {
            when (it) {
                is BookAmenityEvent.Error -> scope.launch {
                    snackbarHostState.showSnackbar(message = it.error.getMessage())
                }
                BookAmenityEvent.NavigateBack -> navigateBack()
                is BookAmenityEvent.BookedOk -> navigateToBookingConfirmation(
                    it.id, it.net, it.vat, it.currencyCode,
                )
            }
        }
    }

    // User actions go straight to the view model's onIntent, and the snackbar host shows the error
    // messages raised above.
    BookAmenityScreen(
        state = state,
        onIntent = viewModel::onIntent,
        snackbarHost = { SnackbarHost(snackbarHostState) },
    )
}
