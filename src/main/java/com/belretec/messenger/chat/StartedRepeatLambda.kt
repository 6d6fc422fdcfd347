/*
 * Runs a ConnectionObserver each time the fragment reaches STARTED, and repeatOnLifecycle cancels
 * it when the fragment drops below that state.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun OverviewFragment2.repeatWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        ConnectionObserver(this@repeatWhenStarted).run()
    }
}
