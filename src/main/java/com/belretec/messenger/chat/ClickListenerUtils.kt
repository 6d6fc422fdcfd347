/*
 * Attach a Kotlin lambda as a view's click listener by wrapping it in a FunctionClickListener. The
 * static form serves Java callers, and the extension serves Kotlin callers.
 */
package com.belretec.messenger.chat

import android.view.View

object ClickListenerUtils {
    @JvmStatic
    fun setClickListener(clickListener: (v: View) -> Unit, view: View) {
        view.setOnClickListener(FunctionClickListener(clickListener))
    }
}

/** The same for Kotlin callers: `view.setClickListener { }`. */
fun View.setClickListener(clickListener: (v: View) -> Unit) = ClickListenerUtils.setClickListener(clickListener, this)
