/*
 * Rasterises a themed drawable resource once into an ARGB bitmap at its intrinsic size and wraps
 * it in a Compose painter; a new id or theme reloads the drawable, which in turn redraws the
 * bitmap and rebuilds the painter.
 */
package io.drasalio.core.presentation.compose.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat

@Composable
fun rememberAdaptiveIconPainter(
    @DrawableRes id: Int,
): Painter {
    val context = LocalContext.current
    // If the resource resolves to no drawable, this throws IllegalArgumentException.
    val drawable = remember(id, context.theme) {
        ResourcesCompat.getDrawable(context.resources, id, context.theme)
    } ?: throw IllegalArgumentException("Drawable must exist")

    // createBitmap needs positive intrinsic width and height, so a drawable reporting no intrinsic
    // size throws here.
    val bitmap = remember(drawable) {
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }

    // The bitmap is drawn during composition, before the painter is created, so the painter
    // never shows an empty bitmap.
    remember(drawable, bitmap) {
        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas, so the drawable fills the bitmap exactly.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
    }

    return remember(drawable, bitmap) {
        BitmapPainter(bitmap.asImageBitmap())
    }
}
