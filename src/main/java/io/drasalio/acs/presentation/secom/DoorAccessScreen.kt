/*
 * Renders the door access screen from a DoorAccessState snapshot and reports user actions to the
 * caller as DoorAccessIntent values through onIntent, so it keeps no state of its own. A Scaffold
 * hosts a pull-to-refresh wrapper whose content comes from
 * DoorAccessScreenDoorAccessScreenClosure1x2. Two dialogs are drawn over that content whenever
 * their state flags are set.
 */
package io.drasalio.acs.presentation.secom

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.acs.presentation.common.DoorAccessState
import io.drasalio.acs.presentation.secom.components.MaximumNumberOfFavoritesReachedDialog
import io.drasalio.acs.presentation.secom.components.RemoveFavoriteConfirmationDialog
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.style.AppTheme

@Composable
fun DoorAccessScreen(
    state: DoorAccessState,
    onIntent: (DoorAccessIntent) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The refresh indicator follows state.isRefreshing, so after a pull sends OnReloadDoors it
    // keeps showing until a new state clears that flag.
    Scaffold(
        modifier = modifier,
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        WrapRefresh(
            isRefreshing = state.isRefreshing,
            onRefresh = { onIntent(DoorAccessIntent.OnReloadDoors) },
            modifier = Modifier.padding(innerPadding),
            content = { DoorAccessScreenDoorAccessScreenClosure1x2(state, onIntent)(this) },
        )

        // Each dialog is checked separately, so if both flags are true, both dialogs are composed
        // at once.
        if (state.showingMaximumFavoritesReachedDialog) {
            MaximumNumberOfFavoritesReachedDialog(
                onDismissRequest = {
                    onIntent(DoorAccessIntent.OnMaximumFavoritesReachedDialogDismissed)
                },
                maximumFavorites = state.maximumFavorites,
            )
        }

        // Dismissing or confirming only sends an intent; the dialog stays on screen until the next
        // state clears showingRemoveFavoriteConfirmationDialog.
        if (state.showingRemoveFavoriteConfirmationDialog) {
            RemoveFavoriteConfirmationDialog(
                onDismissRequest = {
                    onIntent(DoorAccessIntent.OnRemoveFavoriteConfirmationDialogDismissed)
                },
                onConfirm = {
                    onIntent(DoorAccessIntent.OnRemoveFavoriteConfirmationDialogConfirmed)
                },
            )
        }
    }
}

@Preview
@Composable
private fun DoorAccessScreen_Preview() {
    AppTheme(
        drasalioColors = DoorAccessScreenDoorAccessScreenPreviewClosure,
    ) {
    }
}
