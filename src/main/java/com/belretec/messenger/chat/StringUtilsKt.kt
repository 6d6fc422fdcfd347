/*
 * String helpers that parse colors written with a '#', hash text to lowercase hex MD5, and turn
 * plain or HTML content into plain text.
 */
package com.belretec.messenger.chat

import android.graphics.Color
import androidx.core.text.HtmlCompat
import java.security.MessageDigest

fun String.parseHexColor(): Int? {
    if (!startsWith("#")) {
        return null
    }
    // Color.parseColor throws on input such as "#12"; that case is logged and yields null, as does
    // a string without '#'.
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        Logger.log("Unknown custom color received - " + this)
        null
    }
}

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = toByteArray(Charsets.UTF_8)
    val hash = digest.digest(bytes)
    // Each of the 16 digest bytes becomes two hex digits, giving 32 characters.
    return hash.joinToString("", transform = ::formatHexByte)
}

fun String.toPlainText(contentType: String?): String {
    if (contentType == "text/plain") {
        return this
    }
    if (contentType == "text/html") {
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }
    // Null or other content types are logged and returned unchanged.
    Logger.log("String.toPlainText unsupported contentType " + contentType)
    return this
}

fun formatHexByte(b: Byte): CharSequence {
    return String.format("%02x", b)
}
