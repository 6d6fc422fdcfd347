/*
 * Draws one unit badge for each index of a lazy list. Each call takes the text at items[it] and
 * renders a UnitBadge. While state.isLoading is true, the badge's modifier overlays a placeholder.
 * The placeholder uses the theme surface colour, a shape with SpacePadding.Small rounded corners,
 * and a fade highlight in surfaceVariant.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import io.drasalio.core.presentation.compose.components.UnitBadge
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

@Suppress("FunctionName")
class ProfileScreenProfileScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x2x1x4(
  private val items: List<String>,
  private val state: ProfileState,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(
    scope: LazyItemScope,
    it: Int,
  ) {
    val visible = state.isLoading
    // The same shape is handed to the placeholder, so the loading overlay has the same rounded
    // corners.
    val shape: Shape = RoundedCornerShape(SpacePadding.Small)
    UnitBadge(
      items[it],
      Modifier.composed {
        // Shows a fading placeholder over the badge while the profile is loading
        placeholder(
          visible,
          MaterialTheme.colorScheme.surface,
          shape,
          PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant),
        )
      },
    )
  }
}
