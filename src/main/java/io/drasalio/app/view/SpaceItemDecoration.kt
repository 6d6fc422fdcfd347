/*
 * Adds vertical offsets to RecyclerView items: a full padding at the list's outer edges and half a
 * padding on each side of an inner item. Two neighbouring halves add up to one full padding
 * between items.
 */
package io.drasalio.app.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.drasalio.app.model.utilities.Utilities

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * 16dp, converted to pixels once per decoration instance.
     */
    private var padding = Utilities.convertDpToPx(16)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)

        when (position) {
            0 -> if (parent.adapter!!.itemCount == 1) outRect.set(0, padding, 0, padding) else top(outRect)
            // When there is only one item, position 0 matches first, so it gets both the full top
            // and full bottom spacing.
            parent.adapter!!.itemCount - 1 -> bottom(outRect)
            else -> middle(outRect)
        }
    }

    private fun top(outRect : Rect) {
        // With a padding of 32px, this gives a top of 32 and a bottom of 16; the next item's top
        // of 16 makes a 32px gap. Integer halving drops one pixel when the padding is odd.
        outRect.set(0, padding, 0, padding / 2)
    }

    private fun middle(outRect : Rect) {
        outRect.set(0, padding / 2, 0, padding / 2)
    }

    private fun bottom(outRect : Rect) {
        outRect.set(0, padding / 2, 0, padding)
    }
}
