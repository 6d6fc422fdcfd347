package io.drasalio.services.presentation.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import io.drasalio.android.services.R
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.services.navigation.ServicesGraph
import io.drasalio.services.presentation.components.ServiceItem
import io.drasalio.services.presentation.components.ServiceItemRow
import io.drasalio.services.presentation.services.components.PlaceholderServicesScreen
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

/** Opens the services home; after a cancelled booking it shows the cancellation snackbar. */
fun NavController.navigateToServices(isFromBooking: Boolean) {
    navigate(ServicesGraph.Home(isFromBooking))
}

/**
 * The services home: its three "view all" actions open the common list (all services, all amenity
 * sections, all vendors) and a tapped card opens the service, the amenity section or the vendor.
 */
fun servicesRoute(
    builder: NavGraphBuilder,
    onViewAllServicesClicked: () -> Unit,
    onViewAllAmenitiesClicked: () -> Unit,
    onViewAllVendorsClicked: () -> Unit,
    onServiceClicked: (String) -> Unit,
    onAmenityViewAllAmenitiesClicked: (String) -> Unit,
    onVendorClicked: (String) -> Unit,
) {
    builder.composableDestination(ServicesGraph.Home) { backStackEntry ->
        val args = ServicesGraph.Home.Args(backStackEntry.arguments)
        ServicesRoute(
            showConfirmCancellationSnackbar = args.showConfirmCancellationSnackbar,
            onEvent = { event ->
                when (event) {
                    ServicesEvent.OpenAllServices -> onViewAllServicesClicked()
                    ServicesEvent.OpenAllAmenities -> onViewAllAmenitiesClicked()
                    ServicesEvent.OpenAllVendors -> onViewAllVendorsClicked()
                    is ServicesEvent.OpenServiceDetail -> onServiceClicked(event.serviceId)
                    is ServicesEvent.OpenAmenityDetail -> onAmenityViewAllAmenitiesClicked(event.serviceId)
                    is ServicesEvent.OpenVendorDetail -> onVendorClicked(event.serviceId)
                    else -> Unit
                }
            },
        )
    }
}

@Composable
private fun ServicesRoute(
    showConfirmCancellationSnackbar: Boolean,
    onEvent: (ServicesEvent) -> Unit,
    viewModel: ServicesViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val cancelledText = stringResource(R.string.booking_canceled)

    LaunchedEffect(viewModel) {
        viewModel.onIntent(ServicesIntent.OnAppeared)
        if (showConfirmCancellationSnackbar) snackbarHostState.showSnackbar(cancelledText)
        viewModel.events.collectLatest { event ->
            if (event is ServicesEvent.Error) snackbarHostState.showSnackbar(event.error.getMessage())
            else onEvent(event)
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        if (state.isLoading) {
            PlaceholderServicesScreen(Modifier.padding(padding))
        } else {
            ServicesScreen(state, viewModel::onIntent, Modifier.padding(padding))
        }
    }
}

@Composable
private fun ServicesScreen(state: ServicesState, onIntent: (ServicesIntent) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
    ) {
        Section(stringResource(R.string.title_services), state.services, { onIntent(ServicesIntent.OnViewAllServicesClicked) },
            { onIntent(ServicesIntent.OnServiceClick(it)) }, ServicesTokens.servicesWidth to ServicesTokens.servicesMinHeight)
        Section(stringResource(R.string.title_amenities), state.amenities, { onIntent(ServicesIntent.OnViewAllAmenitiesClicked) },
            { onIntent(ServicesIntent.OnAmenityClick(it)) }, ServicesTokens.amenitiesWidth to ServicesTokens.amenitiesMinHeight)
        Section(stringResource(R.string.title_vendors), state.vendorsActive, { onIntent(ServicesIntent.OnViewAllVendorsClicked) },
            { onIntent(ServicesIntent.OnVendorClick(it)) }, ServicesTokens.vendorsWidth to ServicesTokens.vendorsMinHeight)
    }
}

@Composable
private fun Section(
    title: String,
    items: List<ServiceViewItem>,
    onViewAll: () -> Unit,
    onClick: (ServiceViewItem) -> Unit,
    size: Pair<androidx.compose.ui.unit.Dp, androidx.compose.ui.unit.Dp>,
) {
    ServiceItemRow(title = title, items = items, onViewAllClick = onViewAll) { item ->
        ServiceItem(serviceViewItem = item, onItemClick = { onClick(item) }, coverHeight = size.second, coverWidth = size.first)
    }
}
