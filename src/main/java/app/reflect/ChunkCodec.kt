package app.reflect

import org.bouncycastle.util.encoders.Base64

private fun splitNonEmptyTail(s: String): List<String> {
    val parts = s.split(StringDecoder.decodePair("", (ConstantSourceD.nextInt() xor 0x756ec).toChar(), (ConstantSourceD.nextInt() xor 0x75636).toChar()))

    val tailIndex = parts.indexOfLast { it.isNotEmpty() }
    return if (tailIndex >= 0) parts.take(tailIndex + 1) else emptyList()
}

private fun joinWithDelimiter(parts: List<String>): String =
    parts.joinToString(
        separator = StringDecoder.decodePair("", (ConstantSourceD.nextInt() xor 0x75654).toChar(), (ConstantSourceD.nextInt() xor 0x75637).toChar())
    )

private fun decodeBase64List(parts: List<String>): Array<ByteArray> {
    val out = ArrayList<ByteArray>(parts.size)
    for (p in parts) {
        out.add(Base64.decode(p))
    }
    return out.toTypedArray()
}

private fun encodeBase64List(data: Array<ByteArray>): List<String> {
    val out = ArrayList<String>(data.size)
    for (b in data) {
        out.add(Base64.toBase64String(b))
    }
    return out
}

fun decodeBase64Parts(packed: String): Array<ByteArray> {
    val parts = splitNonEmptyTail(packed)
    return decodeBase64List(parts)
}

fun joinedBytes(data: Array<ByteArray>): ByteArray {
    val joined = encodeBase64Joined(data)
    return joined.toByteArray(Charsets.UTF_8)
}

fun splitBytesToParts(packedBytes: ByteArray): Array<ByteArray> {
    val packed = String(packedBytes, Charsets.UTF_8)
    return decodeBase64Parts(packed)
}

fun encodeBase64Joined(data: Array<ByteArray>): String {
    val encodedParts = encodeBase64List(data)
    return joinWithDelimiter(encodedParts)
}
