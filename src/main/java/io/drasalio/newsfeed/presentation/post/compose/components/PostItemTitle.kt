/*
 * Shows a post's title in the headline-large style and, while visible is true, covers it with a
 * rounded placeholder in the surface color that fades toward surfaceVariant. The placeholder is
 * chained after the caller's modifier, so the caller's size and padding apply first.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

@Composable
fun PostItemTitle(
  title: String,
  visible: Boolean,
  modifier: Modifier = Modifier,
) {
  val placeholderShape = RoundedCornerShape(SpacePadding.small)
  Text(
    modifier = modifier.composed {
      placeholder(
        visible = visible,
        color = MaterialTheme.colorScheme.surface,
        shape = placeholderShape,
        highlight = PlaceholderHighlight.fade(
          highlightColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
      )
    },
    text = title,
    style = MaterialTheme.typography.headlineLarge,
  )
}
