/*
 * Shows a searchable, paged list of channels where the user can open a channel, subscribe or
 * unsubscribe, and filter by following mode. The fragment sends every user action to the view
 * model as a DiscoverChannelsIntent and draws from the view model's state. The composables below
 * it hold no state and report back only through callbacks. The filter screen is opened with the
 * current mode's name, and its choice returns through a fragment result that is turned back into a
 * ChannelFollowingMode. Every navigation call goes through safeNavController, so clicks while
 * detached do nothing.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import io.drasalio.core.extensions.translate
import io.drasalio.core.presentation.compose.components.SpaceFilterButton
import io.drasalio.core.presentation.compose.components.SpaceSearchBar
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.core.presentation.icon.ChevronRight
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.presentation.channels.components.MandatoryStar
import io.drasalio.newsfeed.presentation.channels.components.SubscribeButton
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.animation.animateAppearance
import io.drasalio.shared.common.presentation.style.AppTheme

class DiscoverChannelsFragment : ComposeFragment() {
    private val viewModel by viewModel<DiscoverChannelsViewModel>()

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(ScreenAnalytics.DISCOVER_CHANNELS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_channels))
        // The listener is registered in onViewCreated so it is active whenever the filter screen
        // posts its result. If the bundle has no selection string, the ?.let skips the update.
        // valueOf throws IllegalArgumentException for any string that is not an exact enum
        // constant name, so the filter screen must send back a name such as the one produced by
        // state.followingMode.name.
        setFragmentResultListener("key_result_channel_following_filter") { _, bundle ->
            bundle.getString("key_selected_channel_following")?.let {
                val followingMode = ChannelFollowingMode.valueOf(it)
                viewModel.onIntent(DiscoverChannelsIntent.OnFollowingMode(followingMode))
            }
        }
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state

        // Keyed on the view model, so Appeared is sent when this content enters composition and
        // again only if the view model instance changes, not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(DiscoverChannelsIntent.Appeared)
        }

        // The remember keeps the same paging flow across recompositions; without it, each
        // recomposition would collect a fresh flow and paging would start over.
        val channels = remember(viewModel) { viewModel.channelItems }.collectAsLazyPagingItems()

        val snackbarHostState = remember { SnackbarHostState() }
        // Two error sources share one snackbar host: state errors, which are cleared through
        // DismissError, and load errors from the paged channel list.
        HandleError(state.error, snackbarHostState) {
            viewModel.onIntent(DiscoverChannelsIntent.DismissError)
        }
        HandleError(channels, hostState = snackbarHostState)

        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { paddings ->
            DiscoverChannelsScreen(
                isLoading = state.isLoading,
                channels = channels,
                followingMode = state.followingMode,
                onChannelClick = {
                    safeNavController()?.navigate(
                        DiscoverChannelsFragmentDirections.toChannelDetail(it)
                    )
                },
                onChannelFollow = {
                    viewModel.onIntent(
                        if (it.isSubscribed == true) DiscoverChannelsIntent.Unsubscribe(it)
                        else DiscoverChannelsIntent.Subscribe(it)
                    )
                },
                searchText = state.searchQuery,
                onSearchText = { viewModel.onIntent(DiscoverChannelsIntent.OnSearch(it)) },
                onRefresh = { viewModel.onIntent(DiscoverChannelsIntent.Refresh) },
                onFilterClick = {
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

        // Declared after the Scaffold, so the dialog is drawn over the screen. It stays visible
        // until the view model clears mandatoryDialogShown in response to DismissMandatoryDialog.
        if (state.mandatoryDialogShown) {
            MandatoryChannelDialog {
                viewModel.onIntent(DiscoverChannelsIntent.DismissMandatoryDialog)
            }
        }
    }

    /**
     * A null result turns each ?.navigate call into a no-op. The isDetached check comes first
     * because findNavController throws when the fragment has no navigation host to reach.
     */
    private fun safeNavController(): NavController? =
        when {
            isDetached -> null
            else -> findNavController().takeIfOn(R.id.discoverChannelsFragment)
        }
}

/**
 * Lays out the search bar, the header with the channel count and filter button, and the
 * refreshable list, in that order. Loading, search text and filter mode all come in as arguments.
 */
@Composable
private fun DiscoverChannelsScreen(
    isLoading: Boolean,
    channels: LazyPagingItems<Channel>,
    followingMode: ChannelFollowingMode,
    onChannelClick: (String) -> Unit,
    onChannelFollow: (Channel) -> Unit,
    searchText: String,
    onSearchText: (String) -> Unit,
    onRefresh: () -> Unit,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WrapLoading(isLoading, modifier = modifier) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SpaceSearchBar(
                searchText = searchText,
                onSearchText = onSearchText,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .animateAppearance(0),
            )
            Spacer(Modifier.height(SpacePadding.large))
            Row(
                modifier = Modifier.animateAppearance(1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // itemCount is the count LazyPagingItems knows at the moment, so the label can
                // change as more pages load.
                SpaceHeader(stringResource(R.string.label_channels, channels.itemCount.toString()), Modifier.weight(1f))
                SpaceFilterButton(
                    onClick = onFilterClick,
                    isActive = followingMode != ChannelFollowingMode.ALL,
                )
            }
            Spacer(Modifier.height(SpacePadding.medium))
            WrapRefresh(
                lazyPagingItems = channels,
                onRefresh = onRefresh,
                modifier = Modifier.weight(1f).animateAppearance(2),
                scrollUpEnable = false,
            ) {
                ItemsList(
                    channels,
                    onChannelClick,
                    onChannelFollow,
                )
            }
        }
    }
}

@Composable
private fun ItemsList(
    channels: LazyPagingItems<Channel>,
    onChannelClick: (String) -> Unit,
    onChannelFollow: (Channel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One modifier is shared by loaded rows and placeholders so both have the same width.
    val itemModifier = Modifier.fillMaxWidth()
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
    ) {
        items(
            count = channels.itemCount,
            key = channels.itemKey { it.id },
            contentType = channels.itemContentType { null },
        ) { index ->
            val channel = channels[index]
            // Reading channels[index] also tells paging which index is needed, which can start
            // loading nearby pages.
            if (channel != null) {
                ChannelItem(
                    channel = channel,
                    onClick = { onChannelClick(channel.id) },
                    onFollow = { onChannelFollow(channel) },
                    modifier = itemModifier,
                )
            } else {
                // Item of a page that is not loaded yet
                ChannelItemPlaceholder(itemModifier)
            }
        }
    }
}

@Composable
private fun ChannelItem(
    channel: Channel,
    onClick: () -> Unit,
    onFollow: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = MaterialTheme.shapes.medium
    // The whole row is one clickable Surface. It uses the same minimum height as
    // ChannelItemPlaceholder, so a row keeps its height when it swaps from placeholder to loaded.
    Surface(
        onClick = onClick,
        modifier = modifier.sizeIn(minHeight = DiscoverChannelsTokens.minItemHeight),
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
    ) {
        Row(
            modifier = Modifier.padding(SpacePadding.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
        ) {
            Box(
                modifier = Modifier.size(DiscoverChannelsTokens.imageSize).clip(MaterialTheme.shapes.medium),
                contentAlignment = Alignment.TopStart,
            ) {
                // The image is cropped to fill the clipped square box. With a null content
                // description, it is left out of accessibility output.
                AsyncImage(
                    model = channel.image,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )
                // For mandatory channels only, the star sits over the bottom-end corner of the
                // image, using the same corner shape as the row.
                if (channel.isMandatory) {
                    MandatoryStar(
                        size = DiscoverChannelsTokens.mandatoryStartSize,
                        shape = shape,
                        modifier =
                            Modifier
                                .align(Alignment.BottomEnd),
                    )
                }
            }
            // The title is forced onto one line and ends with an ellipsis if too long. weight(1f)
            // lets it take the free width and pushes the button and chevron to the end.
            Text(
                text = channel.title.translate(),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = DiscoverChannelsTokens.titleFontSize,
                softWrap = false,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium,
            )
            // If the subscription status is unknown, no button is shown, so onFollow can only fire
            // when the status is known.
            channel.isSubscribed?.let {
                SubscribeButton(
                    subscribed = it,
                    onClick = onFollow,
                )
            }
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}

@Composable
private fun ChannelItemPlaceholder(
    modifier: Modifier = Modifier,
) {
    // An empty Surface with the same shape, color and minimum height as ChannelItem, standing in
    // for a row whose page is not loaded yet.
    Surface(
        modifier = modifier.sizeIn(minHeight = DiscoverChannelsTokens.minItemHeight),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
    ) {
    }
}

/**
 * Draws the placeholder inside AppTheme so it picks up the app's shapes and colors.
 */
@Composable
private fun ChannelItemPreview() {
    AppTheme {
        ChannelItemPlaceholder()
    }
}
