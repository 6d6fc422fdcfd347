/*
 * Renders the payments-and-subscriptions row of a lazy list. While ProfileState.isLoading is true
 * it shows a placeholder; once loading ends it shows a clickable row. Tapping that row sends
 * ProfileIntent.OnPaymentsAndSubscriptionsClick, carrying state.paymentsUrl, through onIntent.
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
internal class ProfileScreenProfileScreenClosure1x2x1x1x9(
  private val state: ProfileState,
  private val onIntent: (ProfileIntent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // When loading has ended and there is no URL, the animated content draws nothing at all.
    AnimatedContent<Boolean>(
      targetState = state.isLoading,
      label = "PaymentsAndSubscriptionsItemLoadingAnimation",
    ) { isLoading ->
      if (!isLoading) {
        // Copying the property into a local lets the null check smart-cast it, so the click lambda
        // captures a non-null value read once per composition.
        val paymentsUrl =
          state.paymentsUrl
        // The item is only shown when a payments URL is available
        if (paymentsUrl != null) {
          SpaceListItem(
            { onIntent(ProfileIntent.OnPaymentsAndSubscriptionsClick(paymentsUrl)) },
            stringResource(R.string.payments_and_subscriptions),
          ) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
          }
        }
      } else {
        SpaceListItemPlaceholder()
      }
    }
  }
}
