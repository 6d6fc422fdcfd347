/*
 * Shows the password-change Compose screen inside a fragment and connects it to a Koin-provided
 * view model. State is collected with lifecycle awareness, and user actions go back to the view
 * model as intents. On first composition the fragment sends the appeared intent and then listens
 * for one-off events. An error becomes a snackbar message, and a successful change pops the back
 * stack.
 */
package io.drasalio.profile.presentation.passwordChange

import android.os.Bundle
import android.view.View
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : ComposeFragment() {

    private val viewModel by viewModel<ChangePasswordViewModel>()

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(ScreenAnalytics.PASSWORD_CHANGE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
    }

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val coroutineScope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model, so the intent is sent and collection starts once per view model
        // rather than on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(ChangePasswordIntent.OnAppeared)
            // collectLatest cancels an earlier event's handler when a newer event arrives, so the
            // snackbar runs in the remembered scope and a later event cannot cut it short.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is ChangePasswordEvent.Error -> coroutineScope.launch { snackbarHostState.showSnackbar(event.error.getMessage()) }
                    ChangePasswordEvent.OnPasswordChangedEvent -> findNavController().popBackStack()
                }
            }
        }

        ChangePasswordScreen(
            state = state,
            onIntent = viewModel::onIntent,
            content = {
                SnackbarHost(snackbarHostState)
            }
        )
    }
}
