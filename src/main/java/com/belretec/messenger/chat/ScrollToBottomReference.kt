/*
 * Wraps, as a function, a call that queues a scroll-to-bottom runnable on the fragment's scroll
 * view, so that it runs later on the UI thread.
 */
package com.belretec.messenger.chat

class ScrollToBottomReference(private val receiver: ArticleDetailsDialogFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.binding!!.scrollView.post(ScrollToBottomRunnable(receiver.binding!!.scrollView))
    }
}
