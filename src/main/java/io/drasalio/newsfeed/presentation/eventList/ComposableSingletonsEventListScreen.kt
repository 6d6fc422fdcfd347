/*
 * Holds composable lambdas for the event list screen as shared objects: a title header, a
 * date-header placeholder, an event-row placeholder and an empty-state animation. The item lambdas
 * take LazyItemScope as receiver, so they can be passed straight in as lazy list item content.
 * Horizontal padding is SpacePadding.medium throughout, except the empty state, which is shifted
 * down by NoEventsTopShift.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.eventList.components.DateHeaderPlaceholder
import io.drasalio.newsfeed.presentation.eventList.components.EventListItemPlaceholder
import io.drasalio.newsfeed.presentation.eventList.components.NoEventsWithAnimation
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding

@Suppress("unused")
internal object ComposableSingletonsEventListScreen {
  // Header showing the total number of events when it is known
  val lambda1: @Composable (Int?) -> Unit = {
    if (it == null) {
      // A null count means the total is not known yet, so the plain all-events title is shown with
      // no number.
      SpaceHeader(
          stringResource(R.string.all_events),
          Modifier.padding(horizontal = SpacePadding.medium),
      )
    } else {
      SpaceHeader(
          stringResource(R.string.all_events_with_total, it),
          Modifier.padding(horizontal = SpacePadding.medium),
      )
    }
  }

  val lambda2: @Composable LazyItemScope.() -> Unit = {
    DateHeaderPlaceholder()
  }

  /**
   * The Int argument is ignored, so every placeholder row looks the same.
   */
  val lambda3: @Composable LazyItemScope.(Int) -> Unit = {
    EventListItemPlaceholder(Modifier.padding(horizontal = SpacePadding.medium))
  }

  val lambda4: @Composable LazyItemScope.() -> Unit = {
    NoEventsWithAnimation(Modifier.padding(top = NoEventsTopShift))
  }
}
