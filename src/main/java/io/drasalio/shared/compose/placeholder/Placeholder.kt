package io.drasalio.shared.compose.placeholder

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/**
 * While [visible], draws a [shape] in [color] over the content (and the animated [highlight] on
 * top), so a loading screen shows where its content will be.
 */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
): Modifier = if (!visible) this else composed {
    val transition = rememberInfiniteTransition(label = "placeholder")
    val progress = highlight?.let {
        transition.animateFloat(initialValue = 0f, targetValue = 1f, animationSpec = it.animationSpec, label = "highlight")
    }
    drawWithContent {
        val outline = shape.createOutline(size, layoutDirection, this)
        drawOutline(outline, color)
        if (highlight != null && progress != null) {
            val value = progress.value
            drawOutline(outline, highlight.brush(value, size), alpha = highlight.alpha(value))
        }
    }
}
