/*
 * Renders one lazy-list row that switches between a loading placeholder and a clickable bookings
 * entry, depending on ProfileState.isLoading. The class is built with the state and an intent
 * callback, then invoked as the composable content of a list item. Tapping the row sends
 * ProfileIntent.OnMyBookingsClick through onIntent.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.android.profile.R
import io.drasalio.shared.common.presentation.SpaceListItem
import io.drasalio.shared.common.presentation.SpaceListItemPlaceholder

@Suppress("FunctionName")
internal class ProfileScreenProfileScreenClosure1x2x1x1x8(
  private val state: ProfileState,
  private val onIntent: (ProfileIntent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // AnimatedContent animates the swap whenever isLoading changes; the label only names the
    // animation for tooling.
    AnimatedContent<Boolean>(
      targetState = state.isLoading,
      label = "MyBookingsItemLoadingAnimation",
    ) { isLoading ->
      if (!isLoading) {
        SpaceListItem(
          { onIntent(ProfileIntent.OnMyBookingsClick) },
          stringResource(R.string.button_events_and_bookings),
        ) {
          // A null contentDescription keeps the arrow silent for accessibility, since the row text
          // already names the action.
          Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
      } else {
        SpaceListItemPlaceholder()
      }
    }
  }
}
