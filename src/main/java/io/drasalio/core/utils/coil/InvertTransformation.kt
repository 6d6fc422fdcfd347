/*
 * A Coil transformation that draws the input through a colour-inverting matrix onto a new bitmap
 * of the same size.
 */
package io.drasalio.core.utils.coil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation

/** Inverts the colours of an image (alpha kept), for icons without transparency in the dark theme. */
class InvertTransformation : Transformation {

    /**
     * One fixed key serves every instance, since the transformation takes no parameters.
     */
    override val cacheKey: String = InvertTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888)
        // Each colour channel becomes 255 minus its value, and alpha passes through; for example,
        // red 200 turns into 55.
        val invert = ColorMatrix(
            floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f,
            )
        )
        Canvas(output).drawBitmap(input, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(invert) })
        return output
    }
}
