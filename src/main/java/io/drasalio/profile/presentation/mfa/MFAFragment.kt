/*
 * Hosts the multifactor authentication screen as a Compose fragment, which sets the screen title
 * and reports screen analytics. It renders from the state of an MFAViewModel that Koin supplies.
 * The fragment sends Appeared to the view model when the screen first composes. Each non-null
 * totpError or error in the state is shown once in a snackbar and acknowledged with the matching
 * dismiss intent.
 */
package io.drasalio.profile.presentation.mfa

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import io.drasalio.android.profile.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.errors.message
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

class MFAFragment : ComposeFragment() {

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.MFA)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_multifactor_auth))
    }

    @Composable
    override fun FragmentContent() {
        val viewModel = koinViewModel<MFAViewModel>()
        val state = viewModel.state

        // Keyed on the view model instance, so Appeared is sent once per instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(MFAIntent.Appeared)
        }

        val snackbarHostState = remember { SnackbarHostState() }
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        // showSnackbar suspends until the snackbar closes, so it runs in the composition scope.
        // That way the dismiss intent goes out at once, and the snackbar is not cancelled when
        // totpError changes and this effect restarts.
        LaunchedEffect(state.totpError) {
            state.totpError?.let {
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(it.message.getString(context))
                }
                viewModel.onIntent(MFAIntent.DismissTotpError)
            }
        }

        // Same pattern, except the dismiss intent is sent first. The error is already captured in
        // it, so the snackbar still shows its message.
        LaunchedEffect(state.error) {
            state.error?.let {
                viewModel.onIntent(MFAIntent.DismissError)
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(it.getMessage())
                }
            }
        }

        Scaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState) { data ->
                    Snackbar(data)
                }
            }
        ) { paddingValues ->
            MFAFragmentFragmentContentClosure5(state, viewModel)(paddingValues)
        }
    }
}
