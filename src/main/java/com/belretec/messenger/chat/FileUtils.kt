/*
 * Helpers for attachments: one reads a content URI's name, size and MIME type, and the other
 * formats a byte count with a binary unit.
 */
package com.belretec.messenger.chat

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.util.Locale
import kotlin.math.log2
import kotlin.math.pow

@SuppressLint("Range")
internal fun Context.queryFileInfo(
    uri: Uri,
): FileDetails? = runCatching {
    // A null cursor, or any exception such as reading from an empty cursor, makes the result null.
    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        FileDetails(
            uri,
            cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)),
            cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)),
            cursor.getString(cursor.getColumnIndex("mime_type")),
        )
    }
}.getOrNull()

internal fun formatFileSize(size: Long): String {
    val units = listOf("", "K", "M", "G")
    // Every 10 binary orders of magnitude moves to the next unit
    val unitIndex = log2(size.takeIf { it != 0L }?.toDouble() ?: 1.0).toInt() / 10
    // Example: 1536 bytes gives log2 10.58, index 1 and rounding 1, then 1536/1024, so "1.5 KB"; 0
    // bytes uses log2(1.0), which gives "0 B".
    val rounding = when (unitIndex) {
        0 -> 0
        1 -> 1
        else -> 2
    }
    val value = size / 2.0.pow(unitIndex * 10)
    return String.format(Locale.getDefault(), "%.${rounding}f ${units[unitIndex]}B", value)
}
