/*
 * Turns each detail-screen event into a UI side effect: an error shows a snackbar in the given
 * scope, back and link events go to the supplied callbacks, and call or email events start
 * external activities through the launcher.
 */
package io.drasalio.premoving.presentation

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handlePremovingActionDetailEvent(
    scope: CoroutineScope,
    onBackTapped: () -> Unit,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    navigateToWebView: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    event: PremovingActionDetailEvent
) {
    when (event) {
        is PremovingActionDetailEvent.Error -> {
            // showErrorSnackbar suspends, but this handler does not, so it runs in a coroutine
            // launched in the scope.
            scope.launch { showErrorSnackbar(snackbarHostState, event) }
        }

        PremovingActionDetailEvent.NavigateBack -> onBackTapped()
        is PremovingActionDetailEvent.Call -> {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // places the call.
            intent.data = Uri.parse("tel:${event.phoneNumber}")
            launcher.launch(intent)
        }

        is PremovingActionDetailEvent.Email -> {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // With a bare "mailto:" URI, SENDTO targets email apps; the recipient goes in
                // EXTRA_EMAIL as an array.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(event.email))
                event.subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                event.body?.let { putExtra(Intent.EXTRA_TEXT, it) }
            }

            launcher.launch(intent)
        }

        is PremovingActionDetailEvent.Link -> {
            navigateToWebView(event.url)
        }
    }
}
