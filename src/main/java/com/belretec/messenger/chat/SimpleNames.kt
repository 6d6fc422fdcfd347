package com.belretec.messenger.chat

import java.util.Locale

object SimpleNames {
    // Part after the last dot, upper-cased; empty when there is no dot or nothing follows it.
    fun upperSimpleName(className: String): String =
        when (val start = className.lastIndexOf('.').takeIf { it in 0 until className.length - 1 }) {
            null -> ""
            else -> className.substring(start + 1).uppercase(Locale.ROOT)
        }
}
