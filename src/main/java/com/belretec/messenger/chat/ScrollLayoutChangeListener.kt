package com.belretec.messenger.chat

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Keeps the article's comment editor in sight: when the scroll view gets shorter (the keyboard
 * opened), it scrolls to its bottom. Written from its caller, as no file declares it.
 */
class ScrollLayoutChangeListener(private val scrollView: NestedScrollView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (bottom < oldBottom) scrollView.post(ScrollToBottomRunnable(scrollView))
    }
}
