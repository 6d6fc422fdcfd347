/*
 * Forwards each debounced click to a lambda, building the base listener with 350.
 */
package com.belretec.messenger.chat

import android.view.View

class DebouncedClickListener2(private val action: (v: View) -> Unit) : DebouncedClickListener(350) {
    override fun onDebouncedClick(v: View) {
        action(v)
    }
}
