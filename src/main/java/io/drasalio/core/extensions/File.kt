/*
 * Adds File helpers; the MD5 one streams the file through a MessageDigest in 1024-byte chunks,
 * hex-encodes the digest with the private helper, and on any exception logs it and returns an
 * empty string.
 */
package io.drasalio.core.extensions

import co.touchlab.kermit.Logger
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

fun File.notExists(): Boolean = this.exists().not()

fun File.calculateMd5(): String {
    return try {
        FileInputStream(this).use { fileInputStream ->
        val byteArray = ByteArray(1024)
        val digest = MessageDigest.getInstance("MD5")
        var bytesCount = 0

        while (bytesCount != -1) {
            bytesCount = fileInputStream.read(byteArray)

            if (bytesCount > 0) {
                digest.update(byteArray, 0, bytesCount)
            }
        }

        val md5Bytes = digest.digest()

        convertHashToString(md5Bytes)
        }
    } catch (e: Exception) {
        Logger.withTag("MD5 error").e(e) { "MD5 failed" }

        ""
    }
}

private fun convertHashToString(md5Bytes: ByteArray): String {
    var returnVal = ""

    for (i in md5Bytes.indices) {
        // Adding 0x100 keeps two hex digits per byte: 0x0a becomes 0x10a, then "10a", then "0a"
        // once the leading 1 is dropped.
        returnVal += ((md5Bytes[i].toInt() and 0xff) + 0x100).toString(16).substring(1)
    }

    return returnVal
}
