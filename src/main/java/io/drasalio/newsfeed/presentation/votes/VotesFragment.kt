/*
 * Shows who voted in a post's poll as a Compose screen hosted in a fragment. The post id from the
 * navigation arguments is used for analytics and is sent to the view model as the first intent.
 * State is drawn by VotesScreen inside a Scaffold whose snackbar shows errors, and user actions go
 * back to the view model as intents. One-off events are collected separately, and a user-detail
 * event opens the person flow through the hosting MainActivity.
 */
package io.drasalio.newsfeed.presentation.votes

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.NavigationFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class VotesFragment : ComposeFragment() {
    private val args by navArgs<VotesFragmentArgs>()

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(ScreenAnalytics.POST_POLL_VOTES, listOf(AnalyticsParam.ITEM_ID to args.postId))

    private val viewModel by viewModel<VotesViewModel>()

    @Composable
    override fun FragmentContent() {
        // The key is the view model, which stays the same, so the load intent is sent when the
        // content enters composition and not on every recomposition.
        LaunchedEffect(viewModel) { viewModel.onIntent(VotesIntent.OnAppear(args.postId)) }
        val snackbarHostState = remember { SnackbarHostState() }
        // The dismiss callback sends DismissError so the view model can clear the error shown in
        // the snackbar.
        HandleError(viewModel.state.error, snackbarHostState) {
            viewModel.onIntent(VotesIntent.DismissError)
        }
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        ) { paddingValues ->
            VotesScreen(
                state = viewModel.state,
                onIntent = viewModel::onIntent,
                modifier = Modifier.padding(paddingValues),
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_votes))
        topBar.showBackButton()
        // This is called from onViewCreated because viewLifecycleOwner is only available once the
        // view exists.
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        // The flow is collected only while the view is at least STARTED, and the job runs in the
        // view's lifecycle scope, so it ends when the view is destroyed.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is VotesEvent.OpenUserDetail -> {
                        (activity as? MainActivity)
                            ?.navigate(NavigationFlow.PersonFlow(bundleOf("key_id" to event.userId)))
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
