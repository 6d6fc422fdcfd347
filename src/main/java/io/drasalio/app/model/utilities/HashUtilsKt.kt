/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as 40 lowercase hex characters.
 */
@file:JvmName("HashUtilsKt")

package io.drasalio.app.model.utilities

import java.security.MessageDigest

fun String.sha1(): String {
    return this.hashWithAlgorithm("SHA-1")
}

private fun String.hashWithAlgorithm(algorithm: String): String {
    return MessageDigest.getInstance(algorithm).digest(this.toByteArray())
            .fold("", { str, it -> str + "%02x".format(it) })
}
