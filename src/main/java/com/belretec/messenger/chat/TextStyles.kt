package com.belretec.messenger.chat

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * A row's text appearance (`textStyle` of the article rows); 0 keeps the view's own. Written from
 * its callers, as no file declares it.
 */
fun TextView.applyStyle(@StyleRes style: Int) {
    if (style != 0) TextViewCompat.setTextAppearance(this, style)
}
