/*
 * Shows the edit-profile screen inside a fragment. Once the view exists, it sets the toolbar title
 * and shows a back arrow. The Compose content is driven by a view model supplied by Koin: its
 * state flow is rendered by EditProfileScreen, and user actions are sent back through onIntent.
 * One-shot events from the view model are shown as snackbar messages in the Scaffold.
 */
package io.drasalio.profile.presentation.edit

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasalio.android.profile.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragment : ComposeFragment() {

    /**
     * Created lazily by Koin the first time it is read, and tied to this fragment.
     */
    private val viewModel: EditProfileViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.EDIT_PROFILE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(
            title = getString(R.string.title_edit_profile),
            isBackArrowDisplayed = true,
        )
    }

    @Composable
    override fun FragmentContent() {
        // Collection is tied to the lifecycle, so state updates pause while the fragment is not
        // visible.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val onIntent = viewModel::onIntent
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model, so this runs once per view model instance rather than on every
        // recomposition.
        LaunchedEffect(viewModel) {
            onIntent.invoke(EditProfileIntent.OnAppeared)
            viewModel.events.collectLatest { event ->
                when (event) {
                    is EditProfileEvent.Error -> scope.launch {
                        snackbarHostState.showSnackbar(event.error.getMessage())
                    }
                    EditProfileEvent.Saved -> scope.launch {
                        snackbarHostState.showSnackbar(getString(CoreR.string.title_success))
                    }
                }
            }
        }

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            EditProfileScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = SpacePadding.Medium)
                    .padding(padding),
                state = state,
                onIntent = onIntent,
            )
        }
    }
}
