/*
 * Connects the service detail screen to navigation. One extension navigates to ServiceDetail with
 * a service id, and another registers that destination and rebuilds the id from the back stack
 * entry's arguments. The private composable gets its view model from Koin, reports the appeared
 * intent, and turns one-off events into navigation callbacks or snackbars. It draws the state
 * through ServiceDetailScreen.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.services.navigation.ServicesGraph
import io.drasalio.shared.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

fun NavController.navigateToServiceDetail(serviceId: String) {
    navigate(ServicesGraph.ServiceDetail(serviceId))
}

fun NavGraphBuilder.serviceDetailRoute(
    navigateBack: () -> Unit,
    navigateToVendorDetail: (String) -> Unit,
) {
    composableDestination(ServicesGraph.ServiceDetail) { backStackEntry ->
        val args = ServicesGraph.ServiceDetail.Args(backStackEntry.arguments)
        ServiceDetailRoute(
            serviceId = args.serviceId,
            navigateBack = navigateBack,
            navigateToVendorDetail = navigateToVendorDetail,
        )
    }
}

@Composable
private fun ServiceDetailRoute(
    serviceId: String,
    navigateBack: () -> Unit,
    navigateToVendorDetail: (String) -> Unit,
    model: ServiceDetailViewModel = koinViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on model, so the appeared intent and event collection restart only for a new view
    // model instance. showSnackbar suspends until the snackbar is dismissed, so it is launched in
    // scope instead of awaited here. Otherwise collectLatest would cancel a visible snackbar as
    // soon as the next event arrived.
    LaunchedEffect(model) {
        model.onIntent(ServiceDetailIntent.OnAppeared(serviceId))
        model.events.collectLatest { event ->
            when (event) {
                is ServiceDetailEvent.NavigateBack -> navigateBack()
                is ServiceDetailEvent.NavigateToVendorDetails -> navigateToVendorDetail(event.vendorId)
                is ServiceDetailEvent.Error -> scope.launch {
                    snackbarHostState.showSnackbar(event.error.getMessage())
                }
                is ServiceDetailEvent.ShowCopySuccessMessage -> scope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.description_copied_clipboard))
                }
            }
        }
    }

    // Remembering the method reference per model keeps the same lambda across recompositions.
    val onIntent = remember(model) { model::onIntent }

    ServiceDetailScreen(
        state = state,
        onIntent = onIntent,
        snackbarHost = { SnackbarHost(snackbarHostState) },
    )
}
