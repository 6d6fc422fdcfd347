/*
 * Builds the drawer's space-switching panel from a view model's paged spaces and UI state. Both
 * sources' errors go to one snackbar host. Search, refresh and space taps are sent back to the
 * view model as intents. Settings and add-space navigate through the NavController and then close
 * the drawer, while registration uses the Navigator and leaves the drawer open.
 */
package io.drasalio.core.presentation.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems

import io.drasalio.android.navigation.NavMainDirections
import io.drasalio.android.navigation.R
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.drawer.DrawerSwitchViewModel
import io.drasalio.core.presentation.spaceswitching.SpaceSelectionScreen
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun DrawerSwitchingWrapper(
    viewModel: DrawerSwitchViewModel,
    navController: NavController,
    navigator: Navigator,
    closeDrawer: () -> Unit
) {
    // Remembering the flow keeps one instance across recompositions, so paging collection is not
    // restarted each time.
    val items = remember { viewModel.spaces }.collectAsLazyPagingItems()
    val state = viewModel.state
    // Keyed on the view model, so the bound reference stays the same until a different view model
    // is passed.
    val onIntent = remember(viewModel) { viewModel::onIntent }

    // Shared by both HandleError calls and the Scaffold's SnackbarHost, so paging and state errors
    // appear in the same place.
    val hostState = remember { SnackbarHostState() }

    HandleError(items, hostState)

    // With a Unit key this runs once each time the wrapper enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(SpaceSwitchingIntent.Appeared)
    }

    // Unlike the paging errors above, this error gets a dismiss callback that lets the view model
    // clear it.
    HandleError(state.error, hostState) {
        viewModel.onIntent(SpaceSwitchingIntent.DismissError)
    }

    // The scaffold's inner padding is applied before the medium spacing, so the spacing is added
    // on top of it.
    Scaffold(
        snackbarHost = { SnackbarHost(hostState) }
    ) { padding ->
        SpaceSelectionScreen(
            drasaLio = items,
            currentSpaceId = state.currentSpaceId,
            isLoading = state.isLoading,
            searchQuery = state.searchQuery,
            onSearchQueryChange = { onIntent(SpaceSwitchingIntent.OnSearchQuery(it)) },
            onRefresh = { onIntent(SpaceSwitchingIntent.OnRefresh) },
            onSettingsClick = {
                navController.navigate(R.id.nav_settings)
                closeDrawer()
            },
            onAddSpaceClick = {
                navController.navigate(NavMainDirections.actionGlobalAddSpace(false))
                closeDrawer()
            },
            onRegisterClick = { navigator.navigate(NavigationFlow.RegistrationProblemFlow()) },
            onSpaceClick = { onIntent(SpaceSwitchingIntent.OnSpaceClick(it)) },
            modifier = Modifier
                .padding(padding)
                .padding(SpacePadding.medium)
        )
    }
}
