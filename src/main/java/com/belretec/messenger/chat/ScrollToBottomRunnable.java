package com.belretec.messenger.chat;

import androidx.core.widget.NestedScrollView;

/**
 * Scrolls the view to its bottom; posted so it runs after layout.
 */
public final class ScrollToBottomRunnable implements Runnable {
    public final NestedScrollView scrollView;

    public ScrollToBottomRunnable(NestedScrollView nestedScrollView) {
        this.scrollView = nestedScrollView;
    }

    @Override
    public final void run() {
        // Uses the content's scroll range as the y offset; scrollTo clamps it to the last
        // scrollable position.
        scrollView.scrollTo(0, scrollView.computeVerticalScrollRange());
    }
}
