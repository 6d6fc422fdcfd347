/*
 * Applies the placeholder modifier with colors taken from the current Material theme. The class
 * keeps a visibility flag and a shape, and invoke returns the incoming modifier with the
 * placeholder added on top.
 */
package io.drasalio.newsfeed.presentation.post.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

/**
 * Composed body of `spacePlaceholder`: draws a surface-colored placeholder with a fade highlight
 * in the given shape while [visible] is true.
 */
class SpacePlaceholderModifier1 : Function3<Modifier, Composer, Int, Modifier> {
  internal val `$visible`: Boolean

  internal val `$shape`: Shape

  constructor(visible: Boolean, shape: Shape) : super() {
    `$visible` = visible
    `$shape` = shape
  }

  override fun invoke(composableModifier: Modifier, `$composer`: Composer, `$changed`: Int): Modifier {
    // The replace group opened here closes only after the modifier is built, so the theme reads
    // stay inside it; it must end before returning.
    `$composer`.startReplaceGroup(309916946)
    if (isTraceInProgress()) traceEventStart(309916946, `$changed`, -1, "io.drasalio.shared.common.presentation.spacePlaceholder.<anonymous> (PlaceholderModifier.kt:17)")
    // Colors are read during composition, so a theme change recolors the placeholder on the next
    // composition, while visibility and shape stay as constructed.
    val result: Modifier = composableModifier.placeholder(visible = `$visible`, shape = `$shape`, color = MaterialTheme.colorScheme.surface, highlight = PlaceholderHighlight.fade(highlightColor = MaterialTheme.colorScheme.surfaceVariant))
    if (isTraceInProgress()) traceEventEnd()
    `$composer`.endReplaceGroup()
    return result
  }
}
