/*
 * Keeps images as files encrypted with Jetpack Security's EncryptedFile in a private app
 * directory, each file named by HashCodec.hashHex of the image ID. The init block builds an
 * AES-256-GCM MasterKey from an alias produced by decodeTable. save fetches a bitmap through
 * BitmapFetcher and compresses it into an encrypted stream; load decrypts and decodes it; exists,
 * delete, clear and removeAllExcept scan the directory listing by file name. Directory names, the
 * key alias and error texts are built at runtime by the companion decoders, which write into a
 * one-element out array and call methods found by reflection and cached in
 * EncodedResourceLoader.methodCache. GeneralSecurityException and IOException are rethrown as
 * OrigoMobileKeysException with the matching error code.
 */
package com.selbevia.origo.api.sds

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.selvarel.stream.CharPermuter
import com.selvarel.stream.DelimitedToken
import com.e.c.loader.EncodedResourceLoader
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.sds.OrigoSecuredStorageErrorCode.ORIGO_SDS_FILE_NOT_SUPPORTED_ERROR
import com.selbevia.origo.api.sds.OrigoSecuredStorageErrorCode.ORIGO_SDS_IO_ERROR
import com.selbevia.origo.api.sds.OrigoSecuredStorageErrorCode.ORIGO_SDS_NETWORK_ERROR
import com.selbevia.origo.api.sds.OrigoSecuredStorageErrorCode.ORIGO_SDS_SECURITY_ERROR
import com.selbevia.origo.codec.HashCodec
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException

class SecuredFileStorage(private val context: Context) {
    /**
     * Master key used to encrypt the stored files
     */
    private val masterKey: MasterKey

    /**
     * Initialise the secured file storage.
     */
    init {
        // decodeTable always writes its result into slot 0 before returning normally, so the
        // String cast below only fails if decoding throws.
        val aliasOut = arrayOfNulls<Any>(1)
        decodeTable(
            (48 - AndroidCharacter.getMirror('0').code).toShort(),
            831811761 + (ViewConfiguration.getPressedStateDuration() shr 16),
            (TextUtils.lastIndexOf("", '0') + 1).toByte(),
            -17 - ExpandableListView.getPackedPositionGroup(0L),
            ExpandableListView.getPackedPositionType(0L) + 1568129622,
            aliasOut
        )
        // Files written by EncryptedFile can only be read back with the same key, so changing this
        // alias or key scheme makes every previously saved image unreadable.
        masterKey = MasterKey.Builder(context, (aliasOut[0] as String).intern())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    }

    /**
     * Returns true if the image is present in storage. Else false
     */
    fun exists(iconID: String): Boolean {
        try {
            // The ID is never stored; only its hash is compared with file names, so the same
            // hashing must be used here, in save, load, delete and removeAllExcept.
            val fileName = HashCodec.hashHex(iconID)
            val dir = getStorageDir(context)
            // listFiles returns null when the directory cannot be listed, and that case is
            // reported as "not present" rather than as an error.
            val files = dir.listFiles() ?: return false
            for (file in files) {
                if (file.name == fileName) {
                    return true
                }
            }
        } catch (e: GeneralSecurityException) {
            throw OrigoMobileKeysException(ORIGO_SDS_SECURITY_ERROR, e.message)
        } catch (e: IOException) {
            throw OrigoMobileKeysException(ORIGO_SDS_IO_ERROR, e.message)
        }
        return false
    }

    /**
     * Save the provided Image on Secured File Storage
     */
    @Throws(OrigoMobileKeysException::class)
    fun save(imageID: String, imageUrl: String, imageFormat: Bitmap.CompressFormat) {
        // Only PNG and JPEG are accepted; any other format is rejected before any network or file
        // work is done.
        if (imageFormat != Bitmap.CompressFormat.PNG && imageFormat != Bitmap.CompressFormat.JPEG) {
            val messageOut = arrayOfNulls<Any>(1)
            // The error text for the unsupported format is decoded at runtime into messageOut.
            decodeChars("", 1 - (ViewConfiguration.getLongPressTimeout() shr 16), messageOut)
            throw OrigoMobileKeysException(ORIGO_SDS_FILE_NOT_SUPPORTED_ERROR, (messageOut[0] as String).intern())
        }
        try {
            // EncryptedFile refuses to open an output over an existing file, so an already stored
            // image is kept as is, even if imageUrl now points elsewhere.
            if (exists(imageID)) {
                return
            }
            // BitmapFetcher errors that are neither security nor I/O failures end up in the last
            // catch and are reported as network errors.
            val iBitmap = BitmapFetcher.fetchBitmap(imageID, imageUrl)

            val output = getEncryptedFile(HashCodec.hashHex(imageID)).openFileOutput()
            // Quality 100 matters only for JPEG; PNG is lossless and ignores the quality value.
            iBitmap.compress(imageFormat, 100, output)
            // Flushing before closing pushes the last buffered bytes through the encrypting stream
            // so the final segment is written.
            output.flush()
            output.close()
        } catch (e: GeneralSecurityException) {
            throw OrigoMobileKeysException(ORIGO_SDS_SECURITY_ERROR, e.message)
        } catch (e: IOException) {
            throw OrigoMobileKeysException(ORIGO_SDS_IO_ERROR, e.message)
        } catch (e: Exception) {
            // This catch also takes any other runtime failure, including one from compress, and
            // labels it ORIGO_SDS_NETWORK_ERROR.
            throw OrigoMobileKeysException(ORIGO_SDS_NETWORK_ERROR, e.message)
        }
    }

    /**
     * Attempt to load provided image
     * @param imageID
     * @return Bitmap of the provided image or null, if could not find the image
     */
    fun load(imageID: String): Bitmap? {
        var bitmap: Bitmap?

        try {
            // Opening a file that was never saved throws an IOException here, which the catch
            // below turns into a null result.
            val file = getEncryptedFile(HashCodec.hashHex(imageID)).openFileInput()
            // use closes the decrypting stream even if decoding fails; decodeStream yields null
            // when the bytes are not a decodable image.
            bitmap = file.use { BitmapFactory.decodeStream(it) }
        } catch (e: GeneralSecurityException) {
            throw OrigoMobileKeysException(ORIGO_SDS_SECURITY_ERROR, e.message)
        } catch (e: IOException) {
            // Only a not-found IOException means "not stored"; any other I/O failure is raised as
            // ORIGO_SDS_IO_ERROR.
            return if (isNotFoundError(e)) {
                null
            } else {
                throw OrigoMobileKeysException(ORIGO_SDS_IO_ERROR, e.message)
            }
        }

        return bitmap
    }

    /**
     * Delete the provided image from SFS
     * @param imageID
     * @return result of the file delete operation, or true if the image is not stored
     */
    fun delete(imageID: String): Boolean {
        try {
            val fileName = HashCodec.hashHex(imageID)
            val dir = getStorageDir(context)
            // An unlistable directory is treated as holding nothing, so the delete counts as done.
            val files = dir.listFiles() ?: return true

            for (file in files) {
                if (file.name == fileName) {
                    // The result is whatever File.delete reports, so false means the file was
                    // found but could not be removed.
                    return file.delete()
                }
            }

        } catch (e: GeneralSecurityException) {
            throw OrigoMobileKeysException(ORIGO_SDS_SECURITY_ERROR, e.message)
        } catch (e: IOException) {
            throw OrigoMobileKeysException(ORIGO_SDS_IO_ERROR, e.message)
        }

        // No file with the hashed name was found, which the contract treats as success.
        return true
    }

    /**
     * Clear SFS
     * @return boolean true
     */
    fun clear(): Boolean {
        try {
            val dir = getStorageDir(context)
            // Each file is deleted and its result ignored, so clear returns true even if some
            // files remain.
            val files = dir.listFiles()
            if (null != files) {
                for (file in files)
                    file.delete()
            }
            // File.delete removes a directory only when it is empty; getDir recreates the
            // directory the next time storage is accessed.
            dir.delete()
        } catch (e: GeneralSecurityException) {
            throw OrigoMobileKeysException(ORIGO_SDS_SECURITY_ERROR, e.message)
        } catch (e: IOException) {
            throw OrigoMobileKeysException(ORIGO_SDS_IO_ERROR, e.message)
        }

        return true
    }

    /**
     * Delete every saved image whose ID is not in the valid IDs
     * @param validIds
     * @return boolean true
     */
    fun removeAllExcept(validIds: List<String>): Boolean {
        // Valid IDs are hashed once up front so that each stored file name can be compared
        // directly.
        val fileNames: MutableList<String> = ArrayList(validIds.size)
        for (id in validIds)
            fileNames.add(HashCodec.hashHex(id))
        try {
            val files = getStorageDir(context).listFiles()
            if (null != files) {
                for (file in files) {
                    // contains is a linear search, so the cost grows with the number of files
                    // times the number of valid IDs; an empty validIds list deletes every file.
                    if (!fileNames.contains(file.name))
                        file.delete()
                }

                return true
            }
        } catch (e: GeneralSecurityException) {
            throw OrigoMobileKeysException(ORIGO_SDS_SECURITY_ERROR, e.message)
        } catch (e: IOException) {
            throw OrigoMobileKeysException(ORIGO_SDS_IO_ERROR, e.message)
        }

        // Reached when the directory cannot be listed; nothing is deleted and the result is still
        // true.
        return true
    }

    /**
     * Builds an EncryptedFile in the same private directory that getStorageDir lists, using
     * streaming AES-256-GCM with HKDF in 4 KB segments under masterKey.
     */
    private fun getEncryptedFile(fileName: String): EncryptedFile {
        val complexToFloat = TypedValue.complexToFloat(0)
        val dirNameOut = arrayOfNulls<Any>(1)
        // The argument expression evaluates the sign of complexToFloat(0) to build the seed; this
        // call and the one in getStorageDir must yield the same directory name, or exists and
        // delete would scan a different directory from the one save writes to.
        decodeChars(
            "",
            1 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
            dirNameOut
        )
        return EncryptedFile.Builder(
            context,
            File(context.getDir((dirNameOut[0] as String).intern(), Context.MODE_PRIVATE), fileName),
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
    }

    /**
     * Decides by a substring of the exception message; a message-less IOException counts as a real
     * I/O error.
     */
    private fun isNotFoundError(e: IOException): Boolean {
        val message = e.message
        if (message != null) {
            val markerOut = arrayOfNulls<Any>(1)
            // The marker text searched for in the message is decoded at runtime into markerOut.
            decodeChars("", (ViewConfiguration.getTouchSlop() shr 8) + 1, markerOut)
            return message.contains((markerOut[0] as String).intern())
        }

        return false
    }

    companion object {

        // 0xd37dc2c151063f45 as a signed long
        private const val TABLE_MASK = -0x2c823d3eaef9c0bbL

        // 0xc4484fd203232644 as a signed long
        private const val PERMUTE_MASK = -0x3bb7b02dfcdcd9bcL

        // Tables and keys for the string decoders
        private val nameTable: ByteArray? = byteArrayOf()
        private val nameSeed = 116
        /**
         * decodeTable reads shortTable only on paths where byteTable is null.
         */
        private val shortTable: ShortArray? = null
        private val keyOne: Int = 1359363925
        private val keyTwo: Int = -208796945
        private val byteTable: ByteArray? = byteArrayOf()
        private val keyThree: Int = -1620201237
        private val longKey: Long = -5139296030485286809L

        /**
         * Context.getDir creates the directory when absent; mode 0 equals Context.MODE_PRIVATE,
         * the mode used in getEncryptedFile.
         */
        private fun getStorageDir(context: Context): File {
            val dirNameOut = arrayOfNulls<Any>(1)
            decodeChars("", 1 - ExpandableListView.getPackedPositionType(0L), dirNameOut)
            val absolutePath = context.getDir((dirNameOut[0] as String).intern(), 0).absolutePath
            return File(absolutePath)
        }

        /**
         * Decodes a string from the byte or short table into out[0].
         */
        private fun decodeTable(shift: Short, seed: Int, mask: Byte, lengthIndex: Int, offset: Int, out: Array<Any?>) {
            // token carries the read index, the current and previous characters and the character
            // count, and is shared with the reflected method called below.
            val token = DelimitedToken()
            val builder = StringBuilder()
            // Length comes from a reflected static (Int, Int) -> Int call given lengthIndex and
            // keyOne; a result of -1 means the length must be read from a table instead.
            var length: Int = try {
                val args = arrayOf<Any?>(lengthIndex, keyOne)
                // The Method is looked up and its name decoded only on a cache miss; the same
                // cache key is reused for the second (Int, Int) call further down.
                var method: Any? = EncodedResourceLoader.methodCache.get(-1649818114)
                if (method == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val cls = EncodedResourceLoader.loadClass(
                        1199 - Color.red(0),
                        TextUtils.getCapsMode("", 0, 0).toChar(),
                        21 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(0, 0, -1, nameOut)
                    method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    EncodedResourceLoader.methodCache.put(-1649818114, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                // Unwrapping the cause rethrows the exception raised inside the invoked method
                // instead of the reflection wrapper; a throwable with no cause is rethrown as is.
                throw t.cause ?: t
            }

            val fromTable = length == -1
            if (fromTable) {
                var table = byteTable
                if (table != null) {
                    // Each byte goes through a reflected (Int) -> Byte call; this copy only
                    // decides which branch runs, since the lookup below indexes byteTable as
                    // stored.
                    val unmasked = ByteArray(table.size)
                    for (idx in table.indices) {
                        unmasked[idx] = try {
                            val args = arrayOf<Any?>(table[idx].toInt())
                            var method: Any? = EncodedResourceLoader.methodCache.get(1171720152)
                            if (method == null) {
                                val cls = EncodedResourceLoader.loadClass(
                                    346 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    (54150 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                    TextUtils.lastIndexOf("", '0') + 28
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(51, 0, -1, nameOut)
                                method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                EncodedResourceLoader.methodCache.put(1171720152, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    table = unmasked
                }
                if (table != null) {
                    val original = byteTable
                    val index: Int = try {
                        val args = arrayOf<Any?>(offset, keyTwo)
                        var method: Any? = EncodedResourceLoader.methodCache.get(-1649818114)
                        if (method == null) {
                            val cls = EncodedResourceLoader.loadClass(
                                1199 - (Process.myTid() shr 22),
                                View.combineMeasuredStates(0, 0).toChar(),
                                20 - KeyEvent.normalizeMetaState(0)
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(0, 0, -1, nameOut)
                            method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            EncodedResourceLoader.methodCache.put(-1649818114, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // The sum is cut to a byte, so lengths over 127 wrap negative: a sum of 130
                    // becomes -126 and the decode loop below is skipped, leaving an empty result.
                    length = ((original!![index].toLong() xor TABLE_MASK).toInt().toByte()
                            + (keyOne.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
                } else {
                    length = ((shortTable!![offset + (keyTwo.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK).toInt().toShort()
                            + (keyOne.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
                }
            }

            // A length of zero or less produces an empty string in out[0].
            if (length > 0) {
                val start = offset + length - 2 + (keyTwo.toLong() xor TABLE_MASK).toInt()
                // Table-derived lengths start reading one element further along than lengths from
                // the reflected call.
                token.index = start + (if (fromTable) 1 else 0)
                // The reflected call receives the token and builder and returns the builder, to
                // which the token's current character is appended as the first output character.
                val first: Any? = try {
                    val args = arrayOf<Any?>(token, seed, keyThree, builder)
                    var method: Any? = EncodedResourceLoader.methodCache.get(-986246764)
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val cls = EncodedResourceLoader.loadClass(
                            1042 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            ((ViewConfiguration.getTouchSlop() shr 8) + 40755).toChar(),
                            20 - ((Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName((-nameTable!![1]).toByte().toShort(), 0, -1, nameOut)
                        method = cls.getMethod(
                            nameOut[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        EncodedResourceLoader.methodCache.put(-986246764, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (first as StringBuilder).append(token.current)
                token.previous = token.current

                var table = byteTable
                if (table != null) {
                    val unmasked = ByteArray(table.size)
                    for (idx in table.indices) {
                        unmasked[idx] = (table[idx].toLong() xor TABLE_MASK).toInt().toByte()
                    }
                    table = unmasked
                }
                // useBytes records only whether byteTable exists; the loop unmasks each element
                // itself rather than using this copy.
                val useBytes = table != null

                token.count = 1
                // The table is read backwards; each character is the previous one plus ((value +
                // shift), truncated, xor mask), e.g. previous 97, value + shift 3 and mask 0 give
                // 100; in the byte branch a sum of 128 truncates to -128.
                while (token.count < length) {
                    if (!useBytes) {
                        val value = (shortTable!![token.index--].toLong() xor TABLE_MASK).toInt().toShort()
                        token.current = (token.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (byteTable!![token.index--].toLong() xor TABLE_MASK).toInt().toByte()
                        token.current = (token.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(token.current)
                    token.previous = token.current
                    token.count++
                }
            }
            // Written on every path that returns normally, so callers can cast slot 0 without a
            // null check.
            out[0] = builder.toString()
        }

        /**
         * Decodes an encoded character string into out[0].
         */
        private fun decodeChars(encoded: String?, seed: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val permuter = CharPermuter()
            // Characters 0 to 3 of the permuted array form a prefix that is not part of the
            // result.
            val decoded = CharPermuter.permuteChars(longKey xor PERMUTE_MASK, chars, seed)
            // Decoding starts after the four-character prefix; writes go only to positions 4 and
            // up, so the prefix stays unchanged.
            permuter.position = 4
            while (permuter.position < decoded.size) {
                permuter.offset = permuter.position - 4
                val position = permuter.position
                // Each character is xored with one of the four prefix characters chosen by
                // position % 4, e.g. position 6 uses decoded[2].
                val mixed = (decoded[permuter.position].code xor decoded[permuter.position % 4].code).toLong()
                val offset = permuter.offset.toLong()
                val key = longKey
                // A reflected (Long, Long, Long) -> Char call turns the mixed value, its offset
                // past the prefix and longKey into the decoded character.
                val value: Char = try {
                    val args = arrayOf<Any?>(mixed, offset, key)
                    var method: Any? = EncodedResourceLoader.methodCache.get(276012118)
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val cls = EncodedResourceLoader.loadClass(
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 212,
                            ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 57913).toChar(),
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 26
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(1, 0, -1, nameOut)
                        method = cls.getMethod(
                            nameOut[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        EncodedResourceLoader.methodCache.put(276012118, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                decoded[position] = value
                // The loop body never changes permuter.position itself; only this reflected call,
                // which receives permuter, can move it toward the end of the array.
                try {
                    val args = arrayOf<Any?>(permuter, permuter)
                    var method: Any? = EncodedResourceLoader.methodCache.get(679598407)
                    if (method == null) {
                        method = (EncodedResourceLoader.loadClass(
                            1238 - TextUtils.lastIndexOf("", '0', 0),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            17 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(679598407, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // The result drops the four-character prefix.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /**
         * Decodes a reflected method name from the name table into out[0].
         */
        private fun decodeName(start: Short, length: Byte, offset: Byte, out: Array<Any?>) {
            // Reading starts at offset + 4 and value starts at 118 - start; the output holds
            // length * 2 + 1 bytes.
            var index = offset + 4
            var value = 118 - start
            val table = nameTable
            val last = length * 2
            val bytes = ByteArray(last + 1)
            var pos = 0
            // Without a table, the starting index is also added to the first value.
            if (table == null) {
                value += index
            }
            while (true) {
                index++
                bytes[pos] = value.toByte()
                // With length 0, as every call in this class passes, the loop writes one byte (the
                // low byte of 118 - start) and returns without reading the table.
                if (pos == last) {
                    // ISO-8859-1 maps each byte to the character of the same code, with negative
                    // bytes giving codes 128 to 255.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // For longer names each step adds the next table byte to the running value, so
                // every output byte is a running sum truncated to a byte.
                val next = table!![index]
                pos++
                value += next
            }
        }
    }
}
