/*
 * Shows a screen for choosing a channel following mode as a filter and hands the choice back to
 * the previous screen. The fragment starts the view model with the mode from its navigation
 * arguments, draws TypeFilterScreen from the view model's state and turns taps into intents. When
 * the state reports a clicked type, the fragment publishes that type's name as a fragment result,
 * navigates up and then sends DismissTypeSelected to the view model. TypeFilterScreen and TypeRow
 * hold no state of their own: they draw the list, highlight the selected mode and pass every
 * change to callbacks.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import org.koin.androidx.viewmodel.ext.android.viewModel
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
import androidx.navigation.fragment.navArgs
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode
import io.drasalio.shared.common.presentation.style.SpacePadding
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceDivider
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.newsfeed.presentation.utils.resId
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.AppTheme
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextButton
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import kotlinx.collections.immutable.toImmutableList

class ChannelFilterFragment : ComposeFragment() {
    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.CHANNEL_FILTER)
    private val viewModel: ChannelFilterViewModel by viewModel()
    /**
     * The current mode arrives as an optional string holding the name of a ChannelFollowingMode
     * constant.
     */
    private val args by navArgs<ChannelFilterFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_filters))
        topBar.showBackButton()
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state
        // Keyed on Unit, so Appeared is sent once when this content enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            viewModel.onIntent(
                ChannelFilterIntent.Appeared(
                    args.currentFollowingMode?.let {
                        // valueOf throws IllegalArgumentException if the string matches no
                        // constant name; a null argument stays null and is passed to Appeared
                        // unchanged.
                        ChannelFollowingMode.valueOf(it)
                    }
                )
            )
        }
        // Restarts each time clickedType changes; a null value does nothing, so the result is only
        // sent after the view model sets a type.
        LaunchedEffect(state.clickedType) {
            state.clickedType?.let {
                setFragmentResult(
                    KEY_RESULT_TYPE_FILTER,
                    bundleOf(KEY_SELECTED_TYPE to it.name)
                )
                // The result is set before navigating up, so it is already stored when the
                // previous screen resumes and reads it.
                findNavController().navigateUp()
                viewModel.onIntent(ChannelFilterIntent.DismissTypeSelected)
            }
        }
        // Done only sends OnApply; the fragment result is sent later, once the view model reports
        // a clickedType.
        TypeFilterScreen(
            list = state.states,
            mode = state.typeSelected,
            onModeSelected = { viewModel.onIntent(ChannelFilterIntent.SelectType(it)) },
            onDone = { viewModel.onIntent(ChannelFilterIntent.OnApply) },
            modifier = Modifier.padding(SpacePadding.medium),
        )
    }

    companion object {
        /**
         * KEY_SELECTED_TYPE carries the enum constant's name, which the receiver can turn back
         * into a mode with valueOf.
         */
        const val KEY_RESULT_TYPE_FILTER = "key_result_channel_following_filter"
        const val KEY_SELECTED_TYPE = "key_selected_channel_following"
    }
}

@Composable
internal fun TypeFilterScreen(
    list: ImmutableList<ChannelFollowingMode>,
    mode: ChannelFollowingMode,
    onModeSelected: (ChannelFollowingMode?) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SpaceHeader(
                text = stringResource(R.string.title_channels),
                modifier = Modifier.weight(1f)
            )

            // Follow all passes null instead of a mode, so no specific type is chosen.
            TextButton(
                onClick = { onModeSelected(null) },
                content = { Text(stringResource(R.string.title_follow_all)) }
            )
        }

        SpaceDivider(
            modifier = Modifier.padding(vertical = SpacePadding.small)
        )

        // Weight 1 gives the list the space left between the header and the Done button, so the
        // button stays at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            items(
                items = list,
                key = { item -> item.ordinal },
                itemContent = { item ->
                    TypeRow(
                        type = item,
                        isSelected = mode == item,
                        onClick = { onModeSelected(item) }
                    )
                }
            )
        }

        SpaceButton(
            onClick = onDone,
            modifier = Modifier.fillMaxWidth(),
            content = { Text(stringResource(R.string.button_done)) }
        )
    }
}

@Composable
internal fun TypeRow(
    type: ChannelFollowingMode,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    WrapClick(onClick = onClick, modifier = modifier) {
        Row(
            modifier = Modifier.padding(SpacePadding.small),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(type.resId),
                modifier = Modifier.weight(1f),
                color = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    Color.Unspecified
                },
                softWrap = false,
                maxLines = 1
            )
            // Crossfade fades the check mark in and out when the selection changes instead of
            // swapping it at once.
            Crossfade(isSelected) { isSelect ->
                if (isSelect) {
                    Icon(Icons.Rounded.Done, null)
                }
            }
        }
    }
}

/**
 * Renders every mode with ALL selected and callbacks that do nothing.
 */
@Preview
@Composable
private fun TypeFilterPreview() {
    AppTheme(false) {
        TypeFilterScreen(
            list = ChannelFollowingMode.values().toList().toImmutableList(),
            mode = ChannelFollowingMode.ALL,
            onModeSelected = {},
            onDone = {}
        )
    }
}
