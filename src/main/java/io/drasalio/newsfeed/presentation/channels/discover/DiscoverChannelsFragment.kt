package io.drasalio.newsfeed.presentation.channels.discover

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
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.navigation.takeIfOn
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode
import io.drasalio.newsfeed.presentation.channels.components.MandatoryChannelDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscoverChannelsFragment : ComposeFragment() {
    private val viewModel by viewModel<DiscoverChannelsViewModel>()

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(ScreenAnalytics.DISCOVER_CHANNELS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_channels))
        setFragmentResultListener("key_result_channel_following_filter") { _, bundle ->
            bundle.getString("key_selected_channel_following")?.let {
                // valueOf throws IllegalArgumentException for a name with no matching
                // ChannelFollowingMode, so the filter screen must send back an exact enum name, as
                // produced by followingMode.name when navigating there.
                val followingMode = ChannelFollowingMode.valueOf(it)
                viewModel.onIntent(DiscoverChannelsIntent.OnFollowingMode(followingMode))
            }
        }
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state

        // Runs once per view model instance, not on every recomposition, so Appeared is sent a
        // single time while this composition stays alive.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(DiscoverChannelsIntent.Appeared)
        }

        // Keyed on the view model so the same paging flow is collected across recompositions
        // instead of starting a new collection each time.
        val channels = remember(viewModel) { viewModel.channelItems }.collectAsLazyPagingItems()

        val snackbarHostState = remember { SnackbarHostState() }
        // State errors and paging load errors share one snackbar host, so they queue in a single
        // place rather than overlapping.
        state.error.HandleError(snackbarHostState) {
            viewModel.onIntent(DiscoverChannelsIntent.DismissError)
        }
        channels.HandleError(snackbarHostState = snackbarHostState)

        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { paddings ->
            DiscoverChannelsScreen(
                loading = state.isLoading,
                channels = channels,
                followingMode = state.followingMode,
                onItemClicked = {
                    safeNavController()?.navigate(
                        DiscoverChannelsFragmentDirections.toChannelDetail(it)
                    )
                },
                onFollowClicked = {
                    viewModel.onIntent(
                        if (it.isSubscribed == true) DiscoverChannelsIntent.Unsubscribe(it)
                        else DiscoverChannelsIntent.Subscribe(it)
                    )
                },
                search = state.searchQuery,
                onSearchChanged = { viewModel.onIntent(DiscoverChannelsIntent.OnSearch(it)) },
                onRefresh = { viewModel.onIntent(DiscoverChannelsIntent.Refresh) },
                onFilter = {
                    safeNavController()?.navigate(
                        DiscoverChannelsFragmentDirections.toChannelFilter(state.followingMode.name)
                    )
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(SpacePadding.medium)
                    .padding(paddings)
            )
        }

        // Drawn after the Scaffold so the dialog sits above the screen content.
        if (state.mandatoryDialogShown) {
            MandatoryChannelDialog {
                viewModel.onIntent(DiscoverChannelsIntent.DismissMandatoryDialog)
            }
        }
    }

    /**
     * Returns null once detached or when the current destination is no longer this fragment, so a
     * second tap during a transition does not navigate from the wrong screen or crash.
     */
    private fun safeNavController(): NavController? =
        when {
            isDetached -> null
            else -> findNavController().takeIfOn(R.id.discoverChannelsFragment)
        }
}
