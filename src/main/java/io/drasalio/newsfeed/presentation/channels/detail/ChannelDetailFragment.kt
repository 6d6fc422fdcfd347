package io.drasalio.newsfeed.presentation.channels.detail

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
import androidx.navigation.fragment.navArgs
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.newsfeed.presentation.channels.components.MandatoryChannelDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChannelDetailFragment : ComposeFragment() {
    val viewModel by viewModel<ChannelDetailViewModel> {
        // The channel id from the navigation arguments is passed as the view model's constructor
        // parameter, so the arguments must be present when the view model is first resolved.
        parametersOf(navArgs<ChannelDetailFragmentArgs>().value.channelId)
    }

    override fun provideAnalytics() = AnalyticsData(screen = ScreenAnalytics.CHANNEL_DETAIL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen("", shouldAddTopPadding = true)
    }

    @Composable
    override fun FragmentContent() {
        // Keyed on the view model, so Appeared is sent once per view model instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) { viewModel.onIntent(ChannelDetailIntent.Appeared) }
        val state = viewModel.state
        // Remembered so the snackbar host survives recomposition; a fresh host would drop a
        // snackbar that is already showing.
        val hostState  = remember { SnackbarHostState() }
        // Dismissing the snackbar sends DismissError so the state clears the error and the same
        // message is not shown again.
        HandleError(state.error, hostState, { viewModel.onIntent(ChannelDetailIntent.DismissError) })
        Scaffold(
            snackbarHost = {
                SnackbarHost(hostState)
            }
        ) {
            ChannelDetailScreenWrapper(
                isLoading = state.isLoading,
                channelModel = state.channel,
                isNotificationsLoading = state.isNotificationsLoading,
                criticalError = state.criticalError,
                onSubscribe = { viewModel.onIntent(ChannelDetailIntent.SubscribeClick) },
                onNotify = { viewModel.onIntent(ChannelDetailIntent.NotifyClick) },
                onRefresh = { viewModel.onIntent(ChannelDetailIntent.Refresh) },
                modifier = Modifier
                    .padding(SpacePadding.medium)
                    .padding(it)
                    .fillMaxSize()
            )
        }
        // Drawn outside the scaffold so the dialog overlays the whole screen; it stays visible
        // until DismissMandatoryDialog clears the flag.
        if (state.mandatoryDialogShown) {
            MandatoryChannelDialog(
                { viewModel.onIntent(ChannelDetailIntent.DismissMandatoryDialog) }
            )
        }
    }
}
