/*
 * Renders the parcel detail screen inside a Scaffold whose top bar back arrow sends OnBackPressed,
 * then animates between an error view and the parcel content depending on state. Every user action
 * leaves through the single onIntent callback, and the screen keeps no state of its own.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

@Composable
internal fun BoxDetailScreen(
    state: BringmeDetailState,
    onIntent: (BringmeDetailIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {}
) {
    // snackbarHost defaults to an empty composable, so callers that show no snackbars can leave it
    // out.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                navigationIcon = {
                    TopAppBarBackArrow({ onIntent(BringmeDetailIntent.OnBackPressed) })
                }
            )
        },
        snackbarHost = snackbarHost
    ) { paddingValues ->
        // Error content is shown once loading finished without a parcel
        AnimatedContent(
            !state.loading && state.selectedParcel == null
        ) { showError ->
            if (showError) {
                // The error view receives only a retry callback that sends OnTryAgain, not the
                // state.
                BoxDetailErrorContent({ onIntent(BringmeDetailIntent.OnTryAgain) })
            } else {
                // Scaffold padding keeps this content clear of the top bar. While loading is true
                // with no parcel yet, showError is false, so this branch is still shown.
                BoxDetailContent(
                    state = state,
                    onIntent = onIntent,
                    modifier = Modifier.padding(paddingValues)
                )
            }
        }
    }
}
