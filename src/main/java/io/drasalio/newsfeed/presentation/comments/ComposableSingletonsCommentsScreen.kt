/*
 * Defines a composable icon lambda once, inside a singleton object, so every caller shares the
 * same lambda instance.
 */
package io.drasalio.newsfeed.presentation.comments

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasalio.android.core.R

/**
 * Internal, so these shared lambdas are visible only within this module.
 */
internal object ComposableSingletonsCommentsScreen {

  // "More" icon shown on the comments screen to open the dropdown menu
  val moreOptionsIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_more_horizontal),
      contentDescription = stringResource(androidx.compose.ui.R.string.dropdown_menu),
      tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }
}
