/*
 * Computes a Base64 SHA-256 digest over a map's entries, and joins iterables using the receiver
 * text as the separator.
 */
@file:JvmName("DigestUtil")

package app.reflect

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.util.encoders.Base64

fun <K, V> Map<K, V>.digestMap(
    transform: (Map.Entry<K, V>) -> ByteArray = { (key, value) ->
        "$key$value".toByteArray()
    }
): String {
    val digestor = SHA256Digest()

    // Entries feed the digest in the map's iteration order, so the result depends on that order;
    // an empty map yields the digest of no input.
    for (entry in this) {
        val bytes = transform(entry)
        digestor.update(bytes, 0, bytes.size)
    }

    val result = ByteArray(digestor.digestSize)
    digestor.doFinal(result, 0)

    return Base64.toBase64String(result)
}

fun <K, V> Map<K, V>.digest(): String = digestMap()

fun <T> CharSequence.joinWithTransform(
    elements: Iterable<T>,
    transform: (T) -> String = { it.toString() }
): String = elements.joinToString(separator = this, transform = transform)

fun <T> CharSequence.joinToStringWithDefault(
    elements: Iterable<T>
): String = joinWithTransform(elements)
