package io.drasalio.newsfeed.presentation.channelfilter

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs

import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode
import io.drasalio.shared.common.presentation.style.SpacePadding

class ChannelFilterFragment : ComposeFragment() {
    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.CHANNEL_FILTER)
    private val viewModel: ChannelFilterViewModel by viewModels()
    private val args by navArgs<ChannelFilterFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_filters))
        topBar.showBackButton()
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state
        // Keyed on Unit, so Appeared is sent once per composition entry, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.onIntent(
                ChannelFilterIntent.Appeared(
                    args.currentFollowingMode?.let {
                        // valueOf throws if the argument string matches no ChannelFollowingMode
                        // name; a null argument passes null instead.
                        ChannelFollowingMode.valueOf(it)
                    }
                )
            )
        }
        // Reruns whenever clickedType changes; a null value does nothing, so clearing it after
        // handling keeps the result from being sent twice.
        LaunchedEffect(state.clickedType) {
            state.clickedType?.let {
                // The caller reads the result under KEY_RESULT_TYPE_FILTER and the enum name under
                // KEY_SELECTED_TYPE, so these keys must match on both sides.
                setFragmentResult(
                    KEY_RESULT_TYPE_FILTER,
                    bundleOf(KEY_SELECTED_TYPE to it.name)
                )
                findNavController().navigateUp()
                // Clearing the selection resets clickedType to allow the same type to trigger
                // again later.
                viewModel.onIntent(ChannelFilterIntent.DismissTypeSelected)
            }
        }
        TypeFilterScreen(
            betReferenceViewItems = state.states,
            typeSelected = state.typeSelected,
            onTypeClicked = { viewModel.onIntent(ChannelFilterIntent.SelectType(it)) },
            onApply = { viewModel.onIntent(ChannelFilterIntent.OnApply) },
            modifier = Modifier.padding(SpacePadding.medium),
        )
    }

    companion object {
        const val KEY_RESULT_TYPE_FILTER = "key_result_channel_following_filter"
        const val KEY_SELECTED_TYPE = "key_selected_channel_following"
    }
}
