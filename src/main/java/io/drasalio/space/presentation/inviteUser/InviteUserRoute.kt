/*
 * Wires the invite-user screen to its view model. State is collected with lifecycle awareness and
 * rendered, and user actions flow back through onIntent. One-off events from the view model become
 * snackbars, navigation back to the space, or keyboard dismissal.
 */
package io.drasalio.space.presentation.inviteUser

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserEvent
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserIntent
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserScreen
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun InviteUserRoute(viewModel: InviteUserViewModel, navigateToSpace: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current

    // Keyed on viewModel, so OnAppeared is sent and collection restarts only when a different view
    // model instance arrives, not on each recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(InviteUserIntent.OnAppeared)
        viewModel.events.collectLatest { event ->
            when (event) {
                is InviteUserEvent.Error ->
                    scope.launch {
                        snackbarHostState.showSnackbar(event.error.getMessage())
                    }
                InviteUserEvent.NavigateBack ->
                    navigateToSpace()
                InviteUserEvent.CloseKeyboard ->
                    focusManager.clearFocus()
            }
        }
    }

    // The trailing lambda fills the screen's snackbar slot with the host that shows the error
    // messages.
    InviteUserScreen(state, viewModel::onIntent) {
        SnackbarHost(snackbarHostState)
    }
}
