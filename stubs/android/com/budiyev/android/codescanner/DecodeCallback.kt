// Stand-in for budiyev's code-scanner library (no registry here serves it): the callback that gets
// each decoded code.
package com.budiyev.android.codescanner

import com.google.zxing.Result

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}
