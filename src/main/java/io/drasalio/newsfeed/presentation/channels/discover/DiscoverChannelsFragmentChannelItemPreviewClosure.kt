/*
 * Supplies the DrasalioColors for the channel item preview: given a dark-mode flag, it opens a
 * replaceable Compose group, wraps the lookup in trace events when tracing is on, and asks
 * getDrasalioColors for the palette.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

internal object DiscoverChannelsFragmentChannelItemPreviewClosure : Function3<Boolean, Composer, Int, DrasalioColors> {
  public override fun invoke(darkMode: Boolean, composer: Composer, changed: Int):
      DrasalioColors {
    var sourceInformationMarkerStart:Int = 295257351
    composer.startReplaceGroup(sourceInformationMarkerStart)
    if (isTraceInProgress()) {
      traceEventStart(sourceInformationMarkerStart, changed, -1,
          "io.drasalio.newsfeed.presentation.channels.discover.ChannelItemPreview.<anonymous> (DiscoverChannelsFragment.kt:356)")
    }
    // Only bits 1–3 of changed (mask 0b1110) are forwarded. These describe the first argument,
    // darkMode.
    val colors:DrasalioColors = getDrasalioColors(darkMode, composer,
        changed and 0b1110)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceGroup()
    return colors
  }
}
