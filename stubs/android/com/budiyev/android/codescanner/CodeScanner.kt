// Stand-in for budiyev's code-scanner library (no registry here serves it). The real scanner decodes
// camera frames with ZXing; this machine has no camera, so a preview never shows a frame. What the
// library does with a decoded code is kept: decode(text) reads it as the real decoder would (only
// the formats asked for), stops the preview and hands the Result to the decode callback.
package com.budiyev.android.codescanner

import android.content.Context
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

class CodeScanner(private val context: Context, private val scannerView: CodeScannerView) {

    var formats: List<BarcodeFormat> = listOf(BarcodeFormat.QR_CODE)

    var decodeCallback: DecodeCallback? = null

    var isPreviewActive: Boolean = false
        private set

    fun startPreview() {
        isPreviewActive = true
    }

    fun stopPreview() {
        isPreviewActive = false
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    /** A code in front of the camera: handed on when the preview runs and its format is asked for. */
    fun decode(text: String, format: BarcodeFormat = formats.first()) {
        if (!isPreviewActive || format !in formats) return
        stopPreview()
        decodeCallback?.onDecoded(Result(text, text.toByteArray(), null, format))
    }
}
