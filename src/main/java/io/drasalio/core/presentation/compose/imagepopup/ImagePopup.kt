/*
 * Shows an image from a URL over a dimmed full-screen backdrop that calls onClick when tapped, and
 * lets the user pinch-zoom and pan the image. Zoom and pan live in three remembered float states:
 * the gesture handler writes them and the graphicsLayer block reads them. Offsets are kept in
 * unscaled image coordinates and the layer scales from the top-left corner, so each zoom step
 * recomputes the offsets to keep the point under the fingers in place.
 */
package io.drasalio.core.presentation.compose.imagepopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import coil.compose.rememberAsyncImagePainter
import io.drasalio.core.extensions.dpToPx

@Composable
fun ImagePopup(
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val backgroundColor = Color.Black.copy(alpha = 0.3f)

    // Dimmed full-screen backdrop; tapping it dismisses the popup
    Surface(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        color = backgroundColor
    ) {
        // The painter is also a key for the gesture handler below, so a new painter gives a new
        // handler.
        val imagePainter = rememberAsyncImagePainter(imageUrl)

        val defaultScale = 1f
        // Remembered across recompositions; the image starts with no zoom and no shift.
        var scale = remember { mutableFloatStateOf(defaultScale) }
        val offsetX = remember { mutableFloatStateOf(0f) }
        val offsetY = remember { mutableFloatStateOf(0f) }

        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val screenWidthDp = LocalConfiguration.current.screenWidthDp

        // These pixel sizes are used only as keys for the gesture handler's remember.
        val screenHeightPx = screenHeightDp.dpToPx()
        val screenWidthPx = screenWidthDp.dpToPx()

        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .graphicsLayer {
                // With origin (0,0) a content point p is drawn at (p - offset) * scale, so the
                // offset is the content coordinate at the image's top-left edge. Reading state in
                // this block updates the layer without recomposing.
                translationX = -offsetX.floatValue * scale.floatValue
                translationY = -offsetY.floatValue * scale.floatValue
                scaleX = scale.floatValue
                scaleY = scale.floatValue
                transformOrigin = TransformOrigin(0f, 0f)
            }

        val imagePopupPointerHandler =
            remember(
                imagePainter,
                screenWidthPx,
                screenHeightPx
            ) {
                PointerInputEventHandler {
                    // Zoom around the gesture centroid and pan the image
                    detectTransformGestures { centroid, pan, zoom, _ ->
                        val oldScale = scale.floatValue
                        val newScale = oldScale * zoom
                        // Keeps the content point under the centroid fixed, then subtracts the pan
                        // in content units. Example: offset 0, scale 1, centroid x 100, zoom 2
                        // gives 100 - 50 = 50; point 100 is then drawn at (100 - 50) * 2 = 100.
                        offsetX.floatValue =
                            (offsetX.floatValue + centroid.x / oldScale) - (centroid.x / newScale + pan.x / oldScale)
                        offsetY.floatValue =
                            (offsetY.floatValue + centroid.y / oldScale) - (centroid.y / newScale + pan.y / oldScale)
                        scale.floatValue = newScale
                    }
                }
            }

        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = modifier.pointerInput(Unit, imagePopupPointerHandler),
        )
    }
}
