/*
 * Builds the package overview screen. The public entry point reads the view model's state and
 * shared snackbar host, wires each user action to a view model intent, and hands everything to a
 * private, stateless layout. The layout shows a header image with a logout button, buttons for the
 * delivery address and returns, and the paged shipment list. MyPackages collects the shipment flow
 * and delegates row rendering to a closure object that reuses ShipmentDetail. Logout works in two
 * steps: the Logout intent is sent first, and the layout then reacts when state reports
 * isLoggedOut.
 */
package io.drasalio.mypup.presentation.screen.packages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.PagingData
import io.drasalio.android.packages.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.util.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.core.presentation.icon.ChevronRight
import io.drasalio.core.presentation.paging.LazyPagingItemsScreen
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.mypup.presentation.util.resId
import io.drasalio.mypup.presentation.viewmodel.OverviewIntent
import io.drasalio.mypup.presentation.viewmodel.OverviewState
import io.drasalio.mypup.presentation.viewmodel.OverviewViewModel
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.unit.dp

/**
 * Holds size constants for this screen. iconSize is 48 dp.
 */
private data object MyPupOverviewScreen {
  val iconSize = 48.dp
}

/** Screen for showing overview of MyPup */
@Composable
public fun MyPupOverviewScreen(
    onLoggedOut: () -> Unit,
    onDeliveryAddressClick: () -> Unit,
    onShipmentClick: (shipment: ShipmentOverview) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OverviewViewModel = koinViewModel(),
) {
    ScreenAnalytics(ScreenAnalytics.MY_PUP_OVERVIEW)

    val state = viewModel.state
    // Remembered so the same host survives recomposition. HandleError and the Scaffold's
    // SnackbarHost share this one instance.
    val hostState = remember { SnackbarHostState() }

    // Receives the current error and a remembered callback that sends DismissError, keyed on the
    // view model.
    HandleError(
        state.error,
        hostState,
        remember(viewModel) { { viewModel.onIntent(OverviewIntent.DismissError) } },
    )

    // The inner padding the Scaffold supplies (it) is applied to the content below, so the content
    // stays clear of the scaffold's slots.
    Scaffold(modifier = modifier, snackbarHost = { SnackbarHost(hostState) }) {
        // Resolves to the private overload because of its state and flow parameters. Each intent
        // lambda is remembered per view model, so callers get stable instances across
        // recompositions.
        MyPupOverviewScreen(
            state = state,
            flow = viewModel.shipments,
            onDeliveryAddressClick = onDeliveryAddressClick,
            onShipmentClick = onShipmentClick,
            onLogout = remember(viewModel) { { viewModel.onIntent(OverviewIntent.Logout) } },
            onLoggedOut =
                remember(onLoggedOut, viewModel) {
                    {
                        // The caller's callback runs before ClearLoggedOut is sent, so outside
                        // navigation happens first.
                        onLoggedOut()
                        viewModel.onIntent(OverviewIntent.ClearLoggedOut)
                    }
                },
            onOpenReturnUrl = remember(viewModel) { { viewModel.onIntent(OverviewIntent.OpenReturnUrl) } },
            onRefresh = remember(viewModel) { { viewModel.onIntent(OverviewIntent.Refresh) } },
            modifier = Modifier.padding(it),
        )
    }
}

@Composable
private fun MyPupOverviewScreen(
    state: OverviewState,
    flow: Flow<PagingData<ShipmentOverview>>,
    onDeliveryAddressClick: () -> Unit,
    onShipmentClick: (shipment: ShipmentOverview) -> Unit,
    onLogout: () -> Unit,
    onLoggedOut: () -> Unit,
    onOpenReturnUrl: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scoping to state lets isLoggedOut and the other fields be read without a prefix.
    with(state) {
        // The effect restarts whenever isLoggedOut changes, so it fires once per change and not on
        // every recomposition. The check skips the restart that happens when the flag changes to
        // false.
        LaunchedEffect(isLoggedOut) {
            if (state.isLoggedOut) {
                onLoggedOut()
            }
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            // The logout button is layered over the top-end corner of the full-width header image.
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(R.drawable.smart_parcel_locker),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                LogoutButton(
                    onClick = onLogout,
                    modifier = Modifier.align(Alignment.TopEnd).padding(SpacePadding.small),
                )
            }

            SpaceOutlinedButton(
                onClick = onDeliveryAddressClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.button_manage_delivery_address), maxLines = 2)
            }

            ReturnButton(
                onClick = onOpenReturnUrl,
                modifier = Modifier.fillMaxWidth(),
            )
            // Only the flow is passed in here; collection into paged items happens inside
            // MyPackages.
            MyPackages(flow = flow, onShipmentClick = onShipmentClick, onRefresh = onRefresh)
        }
    }
}

/**
 * Collects the shipment flow into lazy paged items and shows them under a header, inside a refresh
 * wrapper that calls onRefresh. A null onShipmentClick becomes a no-op, so the row closure always
 * gets a non-null callback.
 */
@Composable
private fun MyPackages(
    flow: Flow<PagingData<ShipmentOverview>>,
    onShipmentClick: ((shipment: ShipmentOverview) -> Unit)?,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection is tied to this composable's lifetime, so the list stays current while this
    // composable is on screen.
    val paging = flow.collectAsLazyPagingItems()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        SpaceHeader(title = stringResource(R.string.label_my_packages))
        WrapRefresh(false, onRefresh) {
            // For each content request, a closure object is built from the paged items and the
            // click callback, then called right away with the padding and extra list content that
            // LazyPagingItemsScreen supplies.
            LazyPagingItemsScreen(
                lazyPagingItems = paging,
                modifier = Modifier.fillMaxSize(),
                content = { padding, addContent ->
                    MyPupOverviewScreenMyPackagesClosure1x1x1(paging, onShipmentClick ?: {})(padding, addContent)
                },
            )
        }
    }
}

/**
 * Draws one shipment as a clickable row: a status icon, the name and status text in a column that
 * takes all remaining width through weight(1f), and a trailing chevron. A null onClick is replaced
 * by a no-op.
 */
@Composable
internal fun ShipmentDetail(
    shipment: ShipmentOverview,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    WrapClick(onClick = onClick ?: {}, modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PackageIcon(active = shipment.isActive())
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A shipment without a name shows the label_unknown string.
                val name = shipment.name
                Text(
                    text = name ?: stringResource(R.string.label_unknown),
                    style = MaterialTheme.typography.titleMedium,
                )
                // The status is mapped to its display string through the resId extension.
                Text(
                    text = stringResource(shipment.status.resId),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.space.secondaryText,
                )
            }
            Icon(Icons.Default.ChevronRight, contentDescription = null)
        }
    }
}

/**
 * Draws the package icon, on a green circular surface when the shipment is active and plain
 * otherwise.
 */
@Composable
private fun PackageIcon(active: Boolean, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val icon: @Composable () -> Unit = {}
        // Active shipments get the icon on a green circle, others show it plain
        if (active) {
            Surface(
                color = MaterialTheme.space.greenContainer,
                contentColor = MaterialTheme.space.onGreenContainer,
                shape = CircleShape,
                content = icon,
            )
        } else {
            icon()
        }
    }
}

/**
 * A circular, primary-coloured surface that calls onClick when tapped.
 */
@Composable
private fun LogoutButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        color = MaterialTheme.colorScheme.primary,
    ) {
    }
}

/**
 * An outlined button with a fixed text label that forwards clicks to onClick.
 */
@Composable
private fun ReturnButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SpaceOutlinedButton(onClick = onClick, modifier = modifier) {
        Text(text = "Alková flaška ?")
    }
}
