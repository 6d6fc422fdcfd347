/*
 * Shows one channel's detail screen in a fragment by sending intents to a view model and drawing
 * its state with Compose. The view model is built with the channel id from the navigation
 * arguments. The first composition sends Appeared, and each user action (subscribe, notifications,
 * retry, dismissing an error or the dialog) becomes its own intent. The state drives three layers:
 * non-critical errors go to a snackbar host, a critical error swaps the whole body for an error
 * screen, and otherwise a loading wrapper shows the channel header, buttons and description. A
 * mandatory-channel dialog is drawn on top while its state flag is set.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.core.presentation.base.errors.getErrorText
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
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import io.drasalio.core.extensions.translate
import io.drasalio.core.presentation.compose.components.ErrorScreen
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.presentation.channels.components.MandatoryStar
import io.drasalio.newsfeed.presentation.channels.components.SubscribeOutlinedButton
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.presentation.style.AppTheme

class ChannelDetailFragment : ComposeFragment() {
    /**
     * The lambda runs only when the view model is first created, so the channel id is read from
     * the fragment's arguments at that moment and handed to Koin as the constructor parameter.
     */
    val viewModel by viewModel<ChannelDetailViewModel> {
        parametersOf(navArgs<ChannelDetailFragmentArgs>().value.channelId)
    }

    override fun provideAnalytics() = AnalyticsData(screen = ScreenAnalytics.CHANNEL_DETAIL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen("")
    }

    @Composable
    override fun FragmentContent() {
        // Keyed on the view model instance, so Appeared is sent once for that instance and not on
        // every recomposition.
        LaunchedEffect(viewModel) { viewModel.onIntent(ChannelDetailIntent.Appeared) }
        val state = viewModel.state
        // remember keeps one host state across recompositions; a new one each time would drop a
        // snackbar that is still showing.
        val hostState  = remember { SnackbarHostState() }
        // Only state.error goes here. criticalError is handled separately below and replaces the
        // content instead of showing a snackbar. The callback lets HandleError send DismissError
        // back to the view model.
        HandleError(state.error, hostState, { viewModel.onIntent(ChannelDetailIntent.DismissError) })
        Scaffold(
            snackbarHost = {
                SnackbarHost(hostState)
            }
        ) {
            // The modifier adds medium spacing and then the Scaffold's inner padding, so the
            // content stays clear of the snackbar area and also keeps its own margin.
            ChannelDetailScreenWrapper(
                isLoading = state.isLoading,
                channel = state.channel,
                isNotificationsLoading = state.isNotificationsLoading,
                result = state.criticalError,
                onFollow = { viewModel.onIntent(ChannelDetailIntent.SubscribeClick) },
                onNotifications = { viewModel.onIntent(ChannelDetailIntent.NotifyClick) },
                onRetry = { viewModel.onIntent(ChannelDetailIntent.Refresh) },
                modifier = Modifier
                    .padding(SpacePadding.medium)
                    .padding(it)
                    .fillMaxSize()
            )
        }
        // This sits outside the Scaffold, so the dialog is layered over the whole screen. It stays
        // up until DismissMandatoryDialog makes the view model clear the flag.
        if (state.mandatoryDialogShown) {
            MandatoryChannelDialog(
                { viewModel.onIntent(ChannelDetailIntent.DismissMandatoryDialog) }
            )
        }
    }
}

/**
 * A non-null critical error takes priority: isLoading and channel are ignored and ErrorScreen
 * shows the error text, with retry sending Refresh. For example, result = null and isLoading =
 * true gives the normal screen wrapped in its loading state.
 */
@Composable
fun ChannelDetailScreenWrapper(
    isLoading: Boolean,
    isNotificationsLoading: Boolean,
    channel: Channel?,
    result: ErrorResult?,
    onFollow: () -> Unit,
    onNotifications: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) = if (result == null) ChannelDetailScreen(
    isLoading = isLoading, isNotificationsLoading = isNotificationsLoading, channel = channel, onFollow = onFollow, onNotifications = onNotifications, modifier = modifier
) else ErrorScreen(message = result.getErrorText(), onClick = onRetry, modifier = modifier)

/**
 * Content goes inside WrapLoading, which receives the isLoading flag. A null channel, for example
 * before the first load, draws an empty body.
 */
@Composable
fun ChannelDetailScreen(
    isLoading: Boolean,
    isNotificationsLoading: Boolean,
    channel: Channel?,
    onFollow: () -> Unit,
    onNotifications: () -> Unit,
    modifier: Modifier = Modifier
) = WrapLoading(isLoading = isLoading, modifier = modifier) {
    if (channel != null)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The minimum intrinsic height makes the row as tall as its tallest child, usually the
            // fixed-size image. The right column then fills that height, and SpaceBetween pins the
            // title to the top and the buttons to the bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The same shape clips the image and is passed to the star, so the star's shape
                // follows the image's rounding.
                val shape = MaterialTheme.shapes.medium
                Box(
                    modifier = Modifier
                        .clip(shape = shape)
                        .size(size = ChannelDetailTokens.imageSize),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Crop fills the whole clipped box without distortion and cuts off any
                    // overflow. No content description is given, so accessibility services skip
                    // the image.
                    AsyncImage(
                        model = channel.image,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                    // The star is only drawn for mandatory channels and is overlaid on the image's
                    // bottom-end corner.
                    if (channel.isMandatory)
                        MandatoryStar(
                            size = ChannelDetailTokens.mandatoryStartSize,
                            shape = shape,
                            modifier = Modifier.align(Alignment.BottomEnd)
                        )
                }
                Spacer(modifier = Modifier.width(SpacePadding.midLarge))
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // basicMarquee scrolls a long title sideways instead of wrapping it, so the
                    // header height is not pushed past the image.
                    Text(
                        text = channel.title.translate(),
                        modifier = Modifier
                            .basicMarquee()
                            .padding(top = SpacePadding.midSmall),
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The maximum intrinsic height together with the button's fillMaxHeight makes
                    // the subscribe button as tall as the tallest item. horizontalScroll keeps the
                    // items reachable when they are wider than the screen.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .horizontalScroll(state = rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(space = SpacePadding.small),
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null subscription state hides the subscribe button completely, rather
                        // than showing it as unsubscribed.
                        channel.isSubscribed?.let {
                            SubscribeOutlinedButton(
                                subscribed = it,
                                modifier = Modifier.fillMaxHeight(),
                                onClick = onFollow
                            )
                        }
                        // Crossfade animates between the null, true and false subscription states.
                        // The call builds a composable from the channel, the loading flag and the
                        // callback, then invokes it with the current state.
                        Crossfade(targetState = channel.isSubscribed) { isSubscribed: Boolean? ->
                            ChannelDetailNotificationSwitchContent(channel, isNotificationsLoading, onNotifications)(isSubscribed)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(SpacePadding.large))
            Text(
                text = channel.description.translate(),
                style = MaterialTheme.typography.bodyMedium
            )
        }
}

/**
 * The preview renders the first testing channel with both loading flags off and no-op callbacks.
 */
@Preview
@Composable
private fun ChannelDetailPreview() = AppTheme {
    ChannelDetailScreen(
        isLoading = false,
        isNotificationsLoading = false,
        channel = Channel.testing.first(),
        onFollow = {},
        onNotifications = {}
    )
}
