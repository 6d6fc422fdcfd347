package com.belretec.messenger.chat

import android.net.Uri

/**
 * Holds details about a file.
 *
 * @property documentUri Uri of the document.
 *
 * @property fileName Name of the file.
 *
 * @property size Size of the file.
 *
 * @property contentType Content type of the file.
 */
data class FileDetails(
    val documentUri: Uri,
    val fileName: String,
    val size: Long,
    val contentType: String
)
