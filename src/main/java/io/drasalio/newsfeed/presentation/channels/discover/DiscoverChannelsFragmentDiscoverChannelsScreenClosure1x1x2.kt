/*
 * Content lambda for a box inside DiscoverChannelsScreen. It keeps the paging channel list and the
 * click and follow callbacks. When invoked, it draws ItemsList filling the whole box, with trace
 * events around it when tracing is on.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.drasalio.newsfeed.data.model.Channel

internal class DiscoverChannelsFragmentDiscoverChannelsScreenClosure1x1x2(
    private val channels: LazyPagingItems<Channel>,
    private val onChannelClick: (String) -> Unit,
    private val onChannelFollow: (Channel) -> Unit,
) : Function3<BoxScope, Composer, Int, Unit> {
  public override fun invoke(
    it: BoxScope,
    composer: Composer,
    changed: Int,
  ) {
    // The body is skipped only when bit 0 of changed is clear, bit 4 is set, and the composer
    // allows skipping. For example, changed 16 skips, while 17 or 0 runs.
    if (changed and 0b10001 == 0b10000 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    var sourceInformationMarkerStart:Int = 1562763878
    if (isTraceInProgress()) {
      traceEventStart(sourceInformationMarkerStart, changed, -1,
          "io.drasalio.newsfeed.presentation.channels.discover.DiscoverChannelsScreen.<anonymous>.<anonymous>.<anonymous> (DiscoverChannelsFragment.kt:203)")
    }
    // The flags combine LazyPagingItems' stability value with 0xc00. The final 0 is the defaults
    // mask, so every argument is passed explicitly.
    ItemsList(items = channels, onChannelClick = onChannelClick, onChannelFollow =
        onChannelFollow, modifier = Modifier.fillMaxSize(), composer, LazyPagingItems.`$stable` or 0xc00,
        0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
