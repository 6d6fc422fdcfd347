package com.belretec.messenger.chat

import android.view.View

// The short view helpers that the article screens call (`view.visible()`, `view.gone()`,
// `view.onClick { }`), written from their callers as no file declares them.

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.onClick(listener: (View) -> Unit) = setClickListener(listener)
