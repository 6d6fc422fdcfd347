/*
 * Sets a RecyclerView's top padding to the height of a search header's toolbar once the observed
 * view finishes its next layout, then stops listening.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaddingAdjuster implements View.OnLayoutChangeListener {

    public final RecyclerView recyclerView;
    public final SearchArticlesBinding headerBinding;

    public PaddingAdjuster(RecyclerView recyclerView, SearchArticlesBinding headerBinding) {
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first makes this a one-time adjustment; otherwise every later
        // layout would set the padding again.
        view.removeOnLayoutChangeListener(this);
        RecyclerView recyclerView = this.recyclerView;
        // Left, right and bottom padding are kept as they are, and only the top changes. For
        // example, a toolbar 120 pixels tall gives a top padding of 120.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), this.headerBinding.toolbar.getRoot().getHeight(), this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
    }
}
