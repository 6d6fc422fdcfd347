package io.drasalio.premoving.presentation

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The collector of the action detail's events: each one is handled by
 * [handlePremovingActionDetailEvent].
 */
internal fun actionDetailEventHandler(
    scope: CoroutineScope,
    onBackTapped: () -> Unit,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    navigateToWebView: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
): suspend (PremovingActionDetailEvent) -> Unit = { event ->
    handlePremovingActionDetailEvent(scope, onBackTapped, launcher, navigateToWebView, snackbarHostState, event)
}
