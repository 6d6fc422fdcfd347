/*
 * Scrolls the host's chat list to its last adapter item when run.
 */
package com.belretec.messenger.chat

class ScrollToLastRunnable(private val host: ChatFragment) : Runnable {

    override fun run() {
        val maxIndex = host.adapter.currentList.lastIndex

        // An empty list has lastIndex -1, so there is nothing to scroll to.
        if (maxIndex == -1) {
            return
        }

        host.binding.recyclerViewChat.scrollToPosition(maxIndex)
    }
}
