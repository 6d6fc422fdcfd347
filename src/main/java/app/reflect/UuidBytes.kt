/*
 * Converts a UUID to its 16 big-endian bytes, most significant half first, and wraps HexUtils for
 * converting between hex strings and byte arrays.
 */
package app.reflect

import com.assaabloy.mobilekeys.common.tools.HexUtils

import java.nio.ByteBuffer
import java.util.UUID

fun uuidToBytes(uuid: UUID): ByteArray = ByteBuffer.wrap(ByteArray(16))
    .putLong(uuid.mostSignificantBits)
    .putLong(uuid.leastSignificantBits)
    .array()

fun hexToBytes(hex: String): ByteArray = HexUtils.toBytes(hex)

fun bytesToHex(bytes: ByteArray): String = HexUtils.toHex(bytes)
