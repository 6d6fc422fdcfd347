package com.belretec.messenger.chat

import android.content.Context
import android.net.Uri
import java.io.File
import java.security.MessageDigest

class FileCopier(
    val context: Context
) : FileOperations, FieldMarker {
    /** A picked file (a content uri) copied into the app's cache, under the file name of its last path segment. */
    override fun copyToFile(uri: Uri): File {
        val name = File(uri.lastPathSegment ?: "attachment").name
        val file = File(context.cacheDir, name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    /** The picked file as a local file that can be uploaded. */
    override fun open(uri: Uri): File = copyToFile(uri)

    /**
     * Reads the file in 4 KB chunks and stops at the first -1 from read. The result is a
     * 64-character lowercase hex string, two digits per byte (0xff becomes "ff").
     */
    fun computeSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        return file.inputStream().use { input ->
            val buffer = ByteArray(4096)
            generateSequence {
                input.read(buffer).takeIf { it != -1 }
            }.forEach {
                digest.update(buffer, 0, it)
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}
