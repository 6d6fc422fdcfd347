/*
 * Registers the vendor detail destination in the navigation graph and renders it. The
 * NavController extension navigates there with a service id, and the graph builder reads that id
 * back from the back stack arguments and passes it to the private route composable. The route gets
 * its view model from Koin, collects its state in a lifecycle-aware way and sends OnAppeared once
 * per view model instance. It then turns one-off events into the caller's navigation callbacks or
 * snackbar messages, while the screen sends user intents back to the view model.
 */
package io.drasalio.services.presentation.vendordetail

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
import io.drasalio.services.presentation.list.CommonListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The serviceId placed in the destination here is what Args later reads from the back stack
 * entry's arguments.
 */
fun NavController.navigateToVendorDetail(serviceId: String) =
    navigate(ServicesGraph.VendorDetail(serviceId))

fun NavGraphBuilder.vendorDetailRoute(
    navigateBack: () -> Unit,
    navigateToCommonList: (listType: Int, vendorId: String) -> Unit,
    navigateToAmenitiesList: (serviceId: String) -> Unit,
    navigateToServiceDetail: (id: String) -> Unit,
) {
    composableDestination(ServicesGraph.VendorDetail) { backStackEntry ->
        val args = ServicesGraph.VendorDetail.Args(backStackEntry.arguments)
        VendorDetailRoute(
            serviceId = args.serviceId,
            navigateBack = navigateBack,
            navigateToCommonList = navigateToCommonList,
            navigateToAmenitiesList = navigateToAmenitiesList,
            navigateToServiceDetail = navigateToServiceDetail,
        )
    }
}

@Composable
private fun VendorDetailRoute(
    serviceId: String,
    navigateBack: () -> Unit,
    navigateToCommonList: (listType: Int, vendorId: String) -> Unit,
    navigateToAmenitiesList: (serviceId: String) -> Unit,
    navigateToServiceDetail: (id: String) -> Unit,
    viewModel: VendorDetailViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model instance, so recomposition does not restart it or resend OnAppeared;
    // because collectLatest suspends for the effect's whole lifetime, the intent must be sent
    // before it.
    LaunchedEffect(viewModel) {
        // The route's serviceId is sent as the vendorId of the appearance intent.
        viewModel.onIntent(intent = VendorDetailIntent.OnAppeared(vendorId = serviceId))
        viewModel.events.collectLatest { event ->
            when (event) {
                // Errors are shown in the snackbar without blocking further events
                is VendorDetailEvent.Error -> scope.launch {
                    // collectLatest cancels the previous handler when a newer event arrives, but
                    // this suspending call runs in the composition scope, so a later event does
                    // not cut the snackbar short.
                    snackbarHostState.showSnackbar(event.error.getMessage())
                }
                is VendorDetailEvent.NavigateBack -> navigateBack()
                is VendorDetailEvent.NavigateToAllServices ->
                    navigateToCommonList(CommonListViewModel.LIST_SERVICES, event.vendorId)
                is VendorDetailEvent.NavigateToAllAmenities ->
                    navigateToCommonList(CommonListViewModel.LIST_AMENITIES, event.vendorId)
                is VendorDetailEvent.NavigateToServiceDetail -> navigateToServiceDetail(event.serviceId)
                is VendorDetailEvent.NavigateToAmenitiesList -> navigateToAmenitiesList(event.id)
            }
        }
    }

    // The same SnackbarHostState that the event handler writes to is placed in the screen's
    // snackbar slot, so the messages appear there.
    VendorDetailScreen(
        state = state,
        onIntent = viewModel::onIntent,
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
    )
}
