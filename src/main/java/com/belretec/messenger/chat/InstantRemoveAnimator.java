/*
 * Makes RecyclerView item removals skip their animation, while other changes keep
 * DefaultItemAnimator's behavior.
 */
package com.belretec.messenger.chat;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class InstantRemoveAnimator extends DefaultItemAnimator {
    /**
     * Reports the removal as finished at once, so the holder is released immediately. Returning
     * false tells RecyclerView that no pending animation needs runPendingAnimations.
     */
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        dispatchRemoveFinished(viewHolder);
        return false;
    }
}
