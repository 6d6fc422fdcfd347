/*
 * Connects the Bringme box detail screen to navigation. One extension navigates to the BoxDetail
 * destination with a transaction id, and the graph builder registers that destination and reads
 * the id back from the entry's arguments. The route composable then gets its view model from Koin,
 * sends an appear intent and collects one-off events in a single effect while rendering the screen
 * from state.
 */
package io.drasalio.bringme.presentation

import android.content.ClipData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.bringme.navigation.BringmeGraph
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.shared.MR
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BoxDetailScreen
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailEvent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailIntent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The transaction id travels as a destination argument and is read back in bringmeBoxDetailRoute.
 */
public fun NavController.navigateToBringmeBoxDetail(transactionId: String) {
    this.navigate(BringmeGraph.BoxDetail(transactionId))
}

public fun NavGraphBuilder.bringmeBoxDetailRoute(
    onBackPressed: () -> Unit
) {
    // The lambda receives the back stack entry, and its arguments yield the id passed to
    // navigateToBringmeBoxDetail.
    composableDestination(BringmeGraph.BoxDetail) {
        BringmeBoxDetailRoute(
            transactionId = BringmeGraph.BoxDetail.Args(it.arguments).transactionId,
            onBackPressed = onBackPressed
        )
    }
}

@Composable
private fun BringmeBoxDetailRoute(
    transactionId: String,
    onBackPressed: () -> Unit,
    model: BringmeDetailViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen does not consume state
    // in the background.
    val state by model.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val clipboard = LocalClipboard.current
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the effect's coroutine.
    val pickupCodeLabel = stringResource(MR.strings.pickup_code)
    val copiedToClipboardConfirmationText = stringResource(MR.strings.description_copied_clipboard)

    // Keyed on model, so recomposition does not resend OnAppeared or restart collection.
    // collectLatest cancels an unfinished event handler when a newer event arrives, and the
    // collection runs until the effect leaves composition.
    LaunchedEffect(model) {
        model.onIntent(BringmeDetailIntent.OnAppeared(transactionId = transactionId))
        model.events.collectLatest(
            BringmeBoxDetailRouteBringmeBoxDetailRouteClosure2x1x1(
                scope,
                onBackPressed,
                pickupCodeLabel,
                clipboard,
                snackbarHostState,
                copiedToClipboardConfirmationText,
            )
        )
    }

    // SnackbarHost shares snackbarHostState with the event collector, so snackbars shown through
    // that state appear on this screen.
    BoxDetailScreen(
        state = state,
        onIntent = model::onIntent,
        snackbarHost = { SnackbarHost(snackbarHostState) }
    )
}
