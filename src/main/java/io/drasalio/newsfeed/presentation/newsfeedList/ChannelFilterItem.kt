/*
 * Draws a horizontally scrolling tab row that filters the feed by channel: a leading tab for all
 * posts, then one tab per channel in list order. The selected channel, or null for all posts, is
 * passed in. Taps only report a choice through onChannelSelected, so the caller must pass the new
 * selection back in for the row to change. Selected tab text uses the primary color and the other
 * tabs use onSurfaceVariant.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.core.extensions.translate
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun ChannelFilterItem(
    channels: List<Channel>,
    selectedChannel: Channel?,
    onChannelSelected: (channel: Channel?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The first tab is "all posts", so channel tabs are shifted by one
    ScrollableTabRow(
        selectedTabIndex = channels.indexOf(selectedChannel) + 1,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.background,
        edgePadding = SpacePadding.Medium,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[channels.indexOf(selectedChannel) + 1]),
                height = SpaceBorder.medium
            )
        },
        divider = {}
    ) {
        // Tab index 0 is the all-posts tab. A null selectedChannel maps here because indexOf(null)
        // is -1 and -1 + 1 = 0. A selected channel missing from channels also gives index 0 and
        // moves the indicator here.
        Tab(
            selected = selectedChannel == null,
            onClick = remember(onChannelSelected) {
                {
                    // remember keyed on the callback keeps the same lambda across recompositions
                    // until the callback changes.
                    onChannelSelected(null)
                }
            }
        ) {
            Text(
                text = stringResource(R.string.title_all_posts)
                    .uppercase(),
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(
                    horizontal = SpacePadding.MidSmall,
                    vertical = SpacePadding.MidSmall
                ),
                color = if (selectedChannel == null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // Channel i sits at tab index i + 1. For example, the channel at list index 2 is tab 3,
        // which matches selectedTabIndex.
        channels.forEach { channel ->
            Tab(
                selected = channel == selectedChannel,
                onClick = remember(onChannelSelected, channel) {
                    {
                        // Keyed on both the callback and the channel, so each tab keeps its own
                        // lambda.
                        onChannelSelected(channel)
                    }
                }
            ) {
                Text(
                    text = channel.title.translate().uppercase(),
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(
                        horizontal = SpacePadding.MidSmall,
                        vertical = SpacePadding.MidSmall
                    ),
                    color = if (selectedChannel == channel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
