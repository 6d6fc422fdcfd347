/*
 * Runnable that, when run, scrolls a NestedScrollView to x 0 and y equal to the view's own bottom
 * edge, as reported by getBottom.
 */
package com.belretec.messenger.chat;

import androidx.core.widget.NestedScrollView;

public final class ScrollToBottom2 implements Runnable {

    public final NestedScrollView view;

    public ScrollToBottom2(NestedScrollView nestedscrollview) {
        view = nestedscrollview;
    }

    @Override
    public final void run() {
        view.scrollTo(0, view.getBottom());
    }
}
