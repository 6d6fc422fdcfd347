package io.drasalio.mypup.presentation.screen.login

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.mypup.presentation.viewmodel.LoginIntent
import io.drasalio.mypup.presentation.viewmodel.LoginViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The sign-in to the parcel lockers: the pick-up point picker while the user chooses a point (at
 * first, and again from the point field), else the credentials form. Once signed in and the
 * welcome is closed, the form is reset and [onLoginDone] runs.
 */
@Composable
internal fun LoginHubScreen(
    onLoginDone: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = koinViewModel(),
) {
    Crossfade(targetState = viewModel.state.isSelectingPickUpPoint) { selecting ->
        if (selecting) {
            PickPickUpPointScreen(
                onPointSelected = { viewModel.onIntent(LoginIntent.OnPickupPoint(it)) },
                modifier = modifier,
            )
        } else {
            CredentialsScreen(
                viewModel = viewModel,
                onLoggedIn = {
                    onLoginDone()
                    viewModel.onIntent(LoginIntent.ClearIsLoggedIn)
                },
                modifier = modifier,
            )
        }
    }
}
