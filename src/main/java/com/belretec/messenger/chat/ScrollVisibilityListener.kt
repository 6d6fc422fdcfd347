/*
 * Reports to a callback, only when the state changes, whether content tied to the list should
 * show. It always shows near the top. Elsewhere, more than 30 pixels of net downward scroll hides
 * it, and more than 30 upward shows it again.
 */
package com.belretec.messenger.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollVisibilityListener(
    private val onVisibilityChange: (Boolean) -> Unit,
): RecyclerView.OnScrollListener() {
    private companion object {
        const val THRESHOLD = 2
        const val MIN_SCROLL_THRESHOLD = 30
    }

    private var listVisible = true

    private var scrollAccumulator = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() < THRESHOLD) {
            if (!listVisible) {
                listVisible = true
                onVisibilityChange.invoke(listVisible)
            }
        } else if (scrollAccumulator > MIN_SCROLL_THRESHOLD && listVisible) {
            listVisible = false
            scrollAccumulator = 0
            onVisibilityChange.invoke(listVisible)
        } else if (scrollAccumulator < -MIN_SCROLL_THRESHOLD && !listVisible) {
            listVisible = true
            scrollAccumulator = 0
            onVisibilityChange.invoke(listVisible)
        } else if ((listVisible && dy > 0) || (!listVisible && dy < 0)) {
            // Only movement toward the other state is added. For example, while visible, three
            // downward steps of 12 reach 36, and the next call hides.
            scrollAccumulator += dy
        }
    }
}
