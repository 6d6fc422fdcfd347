package com.belretec.messenger.chat;

import androidx.core.widget.NestedScrollView;

public final class ScrollToBottom2 implements Runnable {

    public final NestedScrollView view;

    public ScrollToBottom2(NestedScrollView nestedscrollview) {
        view = nestedscrollview;
    }

    @Override
    public final void run() {
        // Scrolls to the content height; the view clamps the offset to its valid scroll range.
        view.scrollTo(0, view.computeVerticalScrollRange());
    }
}
