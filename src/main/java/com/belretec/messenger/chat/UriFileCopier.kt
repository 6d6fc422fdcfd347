/*
 * Copies the content behind a URI into the app's files directory and returns the new file. The
 * file is named after the display name that the content resolver query reports for that URI. The
 * query runs first, and the bytes are then streamed across in 4 KB chunks. Stream failures are
 * logged with the scope's class name and rethrown as IOException.
 */
package com.belretec.messenger.chat

import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

private class UriFileCopier(
    private val scope: CoroutineScope,
    private val owner: FileCopier,
    private val uri: Uri
) {

    @Throws(IOException::class)
    fun copy(): File {
        val destDirectory = owner.context.filesDir
        // Stays null if the query returns no cursor.
        var displayName: String? = null
        val cursor = owner.context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            it.moveToFirst()
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            displayName = it.getString(nameIndex)
        }

        // Only the last path segment is used so the name cannot leave the files directory
        val destFile = File(destDirectory, File(displayName ?: "").name)

        try {
            // A null input stream becomes an IOException that is logged here and logged again by
            // the catch below before being rethrown.
            owner.context.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(4 * 1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream, and the loop also stops on a zero-byte
                    // read.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    // Flushing before use closes the stream makes sure every byte is written
                    // before the file is returned.
                    outputStream.flush()
                }
            } ?: throw IOException("Input stream is null for URI: $uri").also {
                Logger.log(4, "Input stream is null for URI: $uri", scope::class.java.name, null)
            }
        } catch (e: IOException) {
            Logger.log(4, "Error creating file from URI: $uri - ${e.message}", scope::class.java.name, null)
            throw e
        }
        return destFile
    }
}
