/*
 * Layout listener that, on its first callback, sets the RecyclerView's top padding to the
 * toolbar's measured height and keeps the other three paddings as they were.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomPaddingListener implements View.OnLayoutChangeListener {
    public final RecyclerView recyclerView;
    public final SearchArticlesBinding bindings;

    public BottomPaddingListener(RecyclerView recyclerView, SearchArticlesBinding bindings) {
        this.recyclerView = recyclerView;
        this.bindings = bindings;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int oldBottom) {
        // Removing itself first makes this one-shot, so later toolbar size changes do not update
        // the padding.
        view.removeOnLayoutChangeListener(this);
        recyclerView.setPadding(this.recyclerView.getPaddingLeft(), this.bindings.toolbar.getRoot().getHeight(), this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
    }
}
