/*
 * Turns each checklist event into a UI action: completion goes to the overview, errors go to the
 * snackbar host, calls and emails become intents sent through the given launcher, and links open
 * in the web view.
 */
package io.drasalio.premoving.presentation

import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState

import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun handlePremovingChecklistEvent(
    event: PremovingChecklistEvent,
    scope: CoroutineScope,
    linkLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    navigateToWebView: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    navigateToOverview: () -> Unit,
) {
    when (event) {
        PremovingChecklistEvent.ChecklistCompleted -> navigateToOverview()
        is PremovingChecklistEvent.Error -> scope.launch {
            showPremovingChecklistError(
                snackbarHostState,
                event
            )
        }

        is PremovingChecklistEvent.Call -> {
            // ACTION_DIAL only puts the number into the dialer, and the user still places the
            // call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${event.phoneNumber}")
            linkLauncher.launch(intent)
        }

        is PremovingChecklistEvent.Email -> {
            val intent = Intent(Intent.ACTION_SENDTO)
            // A bare mailto: URI limits the choice to email apps. The recipient goes in
            // EXTRA_EMAIL as an array, because that extra expects an array.
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(event.email))
            event.subject?.let {
                intent.putExtra(Intent.EXTRA_SUBJECT, it)
            }
            event.body?.let {
                intent.putExtra(Intent.EXTRA_TEXT, it)
            }
            linkLauncher.launch(intent)
        }

        is PremovingChecklistEvent.Link -> navigateToWebView(event.url)
    }
}
