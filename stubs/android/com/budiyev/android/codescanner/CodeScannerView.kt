// Stand-in for budiyev's code-scanner library (no registry here serves it): the view that would show
// the camera preview; here a plain dark frame (the stand-in reads no camera).
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        setBackgroundColor(Color.DKGRAY)
    }
}
