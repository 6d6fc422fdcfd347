/*
 * Runnable that scrolls a NestedScrollView to y equal to its getBottom(), its bottom edge in
 * parent coordinates; scrollTo clamps to the scrollable range.
 */
package com.belretec.messenger.chat;

import androidx.core.widget.NestedScrollView;

public final class ScrollToBottomRunnable implements Runnable {
    public final NestedScrollView scrollView;

    public ScrollToBottomRunnable(NestedScrollView nestedScrollView) {
        this.scrollView = nestedScrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, scrollView.getBottom());
    }
}
