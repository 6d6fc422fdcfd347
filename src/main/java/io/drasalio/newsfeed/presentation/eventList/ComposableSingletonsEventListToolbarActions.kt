/*
 * Builds the event list toolbar's select-date action as a row-scoped composable: a calendar icon
 * tinted onBackground at actionIconSize, a small gap, then the label in bodyLarge.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.android.core.R as CoreR
import io.drasalio.shared.R as SharedR

@Suppress("unused")
internal object ComposableSingletonsEventListToolbarActions {
  /**
   * The content runs in the caller's RowScope, so the icon and text sit side by side, with the
   * Spacer between them. The icon's description comes from the shared module's strings, but the
   * label comes from this module's strings.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    val painter = painterResource(CoreR.drawable.ic_calendar_new)
    val contentDescription = stringResource(SharedR.string.button_my_calendar)
    Icon(painter, contentDescription, Modifier.size(actionIconSize),
        MaterialTheme.colorScheme.onBackground)
    Spacer(Modifier.width(SpacePadding.xSmall))
    Text(stringResource(R.string.select_date),
        style = MaterialTheme.typography.bodyLarge)
  }
}
