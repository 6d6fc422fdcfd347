/*
 * Adapts a lambda to DebouncedClickListener, which is constructed with the value 200.
 */
package com.belretec.messenger.chat

import android.view.View

class FunctionClickListener(private val action: (View) -> Unit) : DebouncedClickListener(200) {
    override fun onDebouncedClick(view: View) = action(view)
}
