/*
 * Encodes a string into a QR bit matrix once per distinct content and paints each set module as a
 * black square scaled to the canvas.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [content] as a QR code, black modules on the background given by [modifier].
 */
@Composable
fun SpaceQRCode(content: String, modifier: Modifier = Modifier) {
    // Scaling is left to the canvas below rather than asked of the encoder.
    val matrix = remember(content) { QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0) }
    Canvas(modifier = modifier.aspectRatio(1f)) {
        // The canvas is square, so one cell size serves both axes: a 300px width and a 25-cell
        // matrix give 12px cells.
        val cell = size.width / matrix.width
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                if (matrix.get(x, y)) {
                    drawRect(Color.Black, topLeft = Offset(x * cell, y * cell), size = Size(cell, cell))
                }
            }
        }
    }
}
