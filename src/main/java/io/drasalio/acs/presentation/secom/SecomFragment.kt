/*
 * Renders the SECOM door access screen in Compose from the view model's state and passes user
 * intents back to it. On first composition it sends an appeared intent, then collects one-off
 * events: errors show as a snackbar and a back event pops the navigation stack. Once the view
 * exists, it sets up the top bar with a help button that opens a web page, a title and a back
 * arrow, and hides the bottom navigation when hosted by the main activity.
 */
package io.drasalio.acs.presentation.secom

import android.os.Bundle
import android.view.View
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import io.drasalio.acs.presentation.common.DoorAccessEvent
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.android.acs.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SecomFragment : ComposeFragment() {
    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(screen = ScreenAnalytics.ACS_SECOM)
    }

    private val viewModel: SecomViewModel by viewModel()

    @Composable
    override fun FragmentContent() {
        // Collection runs only while the lifecycle is at least started, and each new state
        // recomposes the screen.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model, so the appeared intent is sent and the event collector started
        // once per view model instance rather than on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(DoorAccessIntent.OnAppeared)

            // With collectLatest, a newer event cancels handling of the previous one.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is DoorAccessEvent.Error -> {
                        // Showing a snackbar suspends until it is dismissed, so it is launched in
                        // the composition scope to keep the collector free for later events.
                        scope.launch {
                            snackbarHostState.showSnackbar(event.error.getMessage())
                        }
                    }
                    DoorAccessEvent.NavigateBack -> findNavController().popBackStack()
                }
            }
        }

        // The trailing lambda fills the screen's slot with the snackbar host, so error messages
        // have somewhere to appear.
        DoorAccessScreen(state = state, onIntent = viewModel::onIntent) {
            SnackbarHost(snackbarHostState)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        topBar.prepareTopBar()

        // Tapping the help button opens the in-app web view with a localized title and help
        // address.
        topBar.showTrailingTextButton(
            text = getString(R.string.help_with_question_mark),
            enabled = true,
            onClick = {
                findNavController().navigateWebView(
                    title = getString(R.string.help),
                    url = getString(R.string.secom_help_url),
                )
            },
        )
        setupScreen(
            title = getString(R.string.label_access_system),
            isBackArrowDisplayed = true,
        )

        (activity as? MainActivity)?.apply {
            showBottomNavigation(false)
            lockDrawer(false)
        }
    }
}

// Opens the in-app web view with the given page title and address.
private fun NavController.navigateWebView(
    title: String,
    url: String,
) {
    // The argument keys are plain strings, so the web view destination has to read the same names.
    navigate(
        resId = R.id.action_fragmentSecom_to_fragmentWebview,
        args = bundleOf(
            "web_url" to url,
            "web_title" to title,
        ),
    )
}
