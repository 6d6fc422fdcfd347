package com.belretec.messenger.chat

import android.content.Context

/** The screen's width in pixels, which the attachment rows size their images and files by. */
internal val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels
