/*
 * Keeps one process-wide logging switch, filters each level-tagged message against a stored
 * configuration, and passes the survivors to the shared file logger together with a formatted
 * header. `initialize` or `setConfig` must run before any log call, because every write goes
 * through `checkInitialized` and then dereferences `config`. Turning the switch on loads or
 * creates a key in secured storage and hands it to the file logger. Turning it off clears a log
 * directory under `filesDir`. The switch is saved to shared preferences and reloaded during writes
 * at most every two seconds. Directory suffixes, preference names and messages come from two
 * runtime decoders that call reflected methods, and those methods are cached by integer id.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.CharRecord
import com.selvarel.stream.IndexRange
import com.e.c.loader.EncodedResourceLoader
import com.selbevia.origo.api.sds.RsaAesCipher
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 安全日志类，提供加密存储和清理功能
 */
object SecureLogger {

    /**
     * Byte table read by `decodeMethodName`, where each step after the first adds the next entry
     * to a running byte value.
     */
    private val methodNameBytes: ByteArray? = byteArrayOf()
    /**
     * Masked with different constants at each lookup, so the separate reflected lookups start
     * `decodeMethodName` from different values.
     */
    private val methodNameSeed: Int = 55
    /**
     * Passed alongside every shifted character to the reflected call in `decodeKey`.
     */
    private val shiftKey: Int = 936413060
    /**
     * When non-null, each character is mapped through a reflected call to build the lookup table
     * for `decodeText`; the pair lookups there use `!!` on that table, so they require it to be
     * non-null.
     */
    private val alphabet: CharArray? = charArrayOf()
    /**
     * Mapped through the same reflected call as the table, and the resulting character's code
     * becomes the grid width in `decodeText`.
     */
    private val gridKey: Char = '\u88e8'

    /**
     * Null until `initialize` or `setConfig` runs; it is volatile so that a value set on one
     * thread is seen by logging threads.
     */
    @Volatile
    private var config: Logger2? = null
    
    /**
     * In-memory switch; `write` drops every entry while it is false, and `saveEnabled` persists
     * it.
     */
    @Volatile
    private var enabled: Boolean = false

    /**
     * 设置日志开关
     */
    @JvmStatic
    fun setEnabled(value: Boolean) {
        // Returning early on an unchanged value means repeated calls neither regenerate keys nor
        // clear the directory again.
        if (enabled == value) return
        enabled = value
        // Disabling clears the directory at once, then starts `FlushTask` on a new thread so the
        // caller does not wait for it.
        if (!enabled) {
            // If `config` or its context is null, the string template inserts the text "null" in
            // place of the path prefix.
            LogUtil.clearDirectory(File("${config?.config?.context?.filesDir?.absolutePath}${decodeText(18 - Color.red(0), "", (111 - TextUtils.lastIndexOf("", '0')).toByte()).intern()}"))
            Thread(FlushTask.INSTANCE).start()
        } else {
            // Reads the stored key bytes from secured storage under a decoded entry name.
            var key = OrigoSecuredDataStorage.getBytes(decodeText(10 - (ViewConfiguration.getPressedStateDuration() shr 16), "", (12 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte()).intern())
            // A missing or empty key is replaced by a newly generated one and stored, so later
            // enable calls reuse that same key.
            if (key == null || key.isEmpty()) {
                key = RsaAesCipher.generateSecretKey()
                OrigoSecuredDataStorage.putBytes(decodeText(10 - Gravity.getAbsoluteGravity(0, 0), "", (TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 12).toByte()).intern(), key)
            }
            // This is reached only if generation also produced null, and it throws
            // `IllegalStateException` with a decoded message.
            if (key == null) {
                throw IllegalStateException(decodeKey(29 - KeyEvent.normalizeMetaState(0), false, (Process.myTid() shr 22) + 1, 146 - TypedValue.complexToFloat(0).compareTo(0.0f), "").intern())
            }
            FileLogger.Holder.instance.setKey(key)
            // Enabling also clears the directory given by this decoded suffix, so files written
            // under an earlier key are removed.
            LogUtil.clearDirectory(File("${config?.config?.context?.filesDir?.absolutePath}${decodeText(19 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L), "", (Drawable.resolveOpacity(0, 0) + 11).toByte()).intern()}"))
        }
        enabled = value
    }

    /**
     * 两分钟后若日志仍关闭则清理日志目录
     */
    @JvmStatic
    fun startFlushTask() {
        // Blocks the calling thread for two minutes, so it must not run on the main thread.
        Thread.sleep(2 * 60 * 1000)
        // The flag is checked after the sleep, so re-enabling within the two minutes keeps the
        // files.
        if (!enabled) {
            LogUtil.clearDirectory(File("${config?.config?.context?.filesDir?.absolutePath}${decodeText(20 - KeyEvent.keyCodeFromString(""), "", (11 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte()).intern()}"))
        }
    }

    /**
     * 初始化安全日志器
     */
    @JvmStatic
    fun initialize(context: Context) {
        // Builds the configuration from the context and stores it; any log call made before this
        // throws.
        val log2 = Logger2.Config(context).build()
        setConfig(log2)
    }

    @JvmStatic
    fun setConfig(config: Logger2?) {
        // Accepting null is allowed, but the next write will then throw from `checkInitialized`.
        this.config = config
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /**
     * Level 0 entry point: the stack trace of `error`, when present, is appended directly after
     * the message with no separator.
     */
    @JvmStatic
    fun logVerbose(key: TextHolder?, details: String?, error: Throwable?) {
        val sdk = LogUtil.messageOf(details)
        val builder = StringBuilder(sdk)
        if (error != null) {
            builder.append(Log.getStackTraceString(error) as CharSequence)
        }
        write(0, key, builder.toString())
    }

    /**
     * Formatted variant: `payload` and `items` go to `LogUtil.formatMessage`, and the result is
     * written at level 0.
     */
    @JvmStatic
    fun logTrace(key: TextHolder?, payload: String?, vararg items: Any?) {
        write(0, key, LogUtil.formatMessage(payload, *items))
    }

    /**
     * Same as `logVerbose`, but writes at level 1.
     */
    @JvmStatic
    fun logDebugError(key: TextHolder?, details: String?, error: Throwable?) {
        val sdk = LogUtil.messageOf(details)
        val builder = StringBuilder(sdk)
        if (error != null) {
            builder.append(Log.getStackTraceString(error) as CharSequence)
        }
        write(1, key, builder.toString())
    }

    @JvmStatic
    fun logDebugFormat(key: TextHolder?, payload: String?, vararg items: Any?) {
        write(1, key, LogUtil.formatMessage(payload, *items))
    }

    /**
     * Same pattern as `logVerbose`, at level 2.
     */
    @JvmStatic
    fun logInfo(key: TextHolder?, details: String?, error: Throwable?) {
        val sdk = LogUtil.messageOf(details)
        val builder = StringBuilder(sdk)
        if (error != null) {
            builder.append(Log.getStackTraceString(error) as CharSequence)
        }
        write(2, key, builder.toString())
    }

    @JvmStatic
    fun logInfoFormat(key: TextHolder?, payload: String?, vararg items: Any?) {
        write(2, key, LogUtil.formatMessage(payload, *items))
    }

    /**
     * Same pattern as `logVerbose`, at level 3.
     */
    @JvmStatic
    fun logWarn(key: TextHolder?, details: String?, error: Throwable?) {
        val sdk = LogUtil.messageOf(details)
        val builder = StringBuilder(sdk)
        if (error != null) {
            builder.append(Log.getStackTraceString(error) as CharSequence)
        }
        write(3, key, builder.toString())
    }

    @JvmStatic
    fun logWarnFormat(key: TextHolder?, payload: String?, vararg items: Any?) {
        write(3, key, LogUtil.formatMessage(payload, *items))
    }

    /**
     * Writes at level 4, the level that `write` marks as forced, just as `logError` does.
     */
    @JvmStatic
    fun logFormat(key: TextHolder?, payload: String?, vararg items: Any?) {
        write(4, key, LogUtil.formatMessage(payload, *items))
    }

    @JvmStatic
    fun logError(key: TextHolder?, details: String?, error: Throwable?) {
        val sdk = LogUtil.messageOf(details)
        val builder = StringBuilder(sdk)
        if (error != null) {
            builder.append(Log.getStackTraceString(error) as CharSequence)
        }
        write(4, key, builder.toString())
    }

    /**
     * 写入日志
     */
    private fun write(level: Int, key: TextHolder?, details: String?) {
        // A null key yields null here, and the entry then falls back to `defaultText` as its tag.
        val sdk = key?.toString()
        checkInitialized()
        val currentConfig = config!!
        // Entries below `mode` are dropped before the throttle check, so they never trigger a
        // preference reload; for example, with mode 2, levels 0 and 1 are discarded.
        if (level < currentConfig.config.mode) return
        val tid = if (sdk.isNullOrEmpty()) currentConfig.config.defaultText else sdk
        val writer = currentConfig.config.writer
        // 每隔两秒重新读取保存的日志开关状态
        if (Calendar.getInstance().timeInMillis - lastFlushMillis > 2000) {
            lastFlushMillis = Calendar.getInstance().timeInMillis
            loadEnabled(currentConfig.config.context)
        }
        // Both the configured flag and the in-memory switch must be true for an entry to be
        // written.
        if (!currentConfig.config.enabled) return
        if (!enabled) return

        val timestamp = System.currentTimeMillis()
        // One timestamp feeds both the header and the entry, so the two always agree.
        val header = currentConfig.config.formatter!!.formatTimestamp(timestamp)
        // The level indexes into the string pool, so it must be within that array's bounds.
        val levelName = StringTable.StringPool.getStrings()[level]
        val message = currentConfig.config.formatter!!.formatEntry(timestamp, levelName, tid, details)

        // Only level 4 entries are passed as forced.
        val force = level == 4

        try {
            val fileLogger = FileLogger.Holder.instance
            val context = currentConfig.config.context
            currentConfig.config.logOptions
            // Security and I/O failures are printed and not rethrown, so these failures never
            // reach the caller of a log method.
            fileLogger.log(
                context,
                header,
                message,
                currentConfig.config.policy,
                currentConfig.config.maxBackups,
                currentConfig.config.maxTotalSize,
                force
            )
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts at 0, so the first write that passes the level filter always reloads the saved flag.
     */
    private var lastFlushMillis: Long = 0L

    /**
     * 检查初始化状态
     */
    private fun checkInitialized() {
        // Reached from `write` whenever neither `initialize` nor `setConfig` has stored a
        // configuration.
        if (config == null) {
            val message = decodeText(59 - (Process.getThreadPriority(0) + 20 shr 6), "", (112 - Color.argb(0, 0, 0, 0)).toByte()).intern()
            throw IllegalStateException(message.toString())
        }
    }

    /**
     * 构建完整的日志报告
     */
    @JvmStatic
    @Synchronized
    fun buildReport(context: Context): Log4oReport {
        // Calls made on the main thread skip to the throw below; the latch wait happens only off
        // the main thread.
        if (!LogUtil.isMainThread()) {
            val fileLogger = FileLogger.Holder.instance
            // A flush is requested only while logging is enabled; otherwise the report is built
            // from whatever files already exist.
            if (enabled) {
                val latch = fileLogger.requestFlush()
                try {
                    // Waits up to 3000 ms; on timeout it trims the logs instead of waiting longer.
                    if (!latch.await(3000, TimeUnit.MILLISECONDS)) {
                        fileLogger.trimLogs(context)
                    }
                } catch (ie: InterruptedException) {
                    // An interrupt is printed, and the report is still built.
                    ie.printStackTrace()
                }
            }
            // Requires a configuration; `initialize` must have run.
            val currentConfig = config!!
            val fileName = currentConfig.config.fileName
            val logDirPath = "${currentConfig.config.context.filesDir.toString()}${decodeText(20 - View.MeasureSpec.getSize(0), "", (11 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte()).intern()}"
            val report = LogUtil.buildReport(fileName, logDirPath)
            // The pending flush is cleared only after the report has been built from the
            // directory.
            fileLogger.clearPendingFlush()
            return report
        }
        val message = decodeKey(ExpandableListView.getPackedPositionGroup(0L) + 44, false, 18 - View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.lastIndexOf("", '0') + 146, "").intern()
        throw IllegalStateException(message.toString())
    }

    /**
     * 保存日志开关状态
     */
    @JvmStatic
    fun saveEnabled(context: Context) {
        // Private-mode preferences under a decoded file name; the same name arguments are decoded
        // again in `loadEnabled`.
        val sp: SharedPreferences =
            context.getSharedPreferences(decodeText(View.MeasureSpec.getSize(0) + 7, "", (View.MeasureSpec.getSize(0) + 68).toByte()).intern(), Context.MODE_PRIVATE)
        // `apply` writes asynchronously, so the value may not be on disk when this returns.
        sp.edit().putBoolean(decodeKey(28 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L), false, 2 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f), 143 - TextUtils.lastIndexOf("", '0', 0), "").intern(), enabled).apply()
    }

    /**
     * 加载日志开关状态
     */
    @JvmStatic
    fun loadEnabled(context: Context) {
        val sp: SharedPreferences =
            context.getSharedPreferences(decodeText(TextUtils.indexOf("", "") + 7, "", (View.combineMeasuredStates(0, 0) + 68).toByte()).intern(), Context.MODE_PRIVATE)
        // Defaults to false when nothing has been saved, so a fresh install loads with logging
        // disabled.
        val value = sp.getBoolean(decodeKey(27 - (ViewConfiguration.getDoubleTapTimeout() shr 16), false, 1 - ImageFormat.getBitsPerPixel(0), ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 145, "").intern(), false)
        // Going through `setEnabled` means a changed value triggers the key and directory side
        // effects.
        setEnabled(value)
    }

    /**
     * 清理日志文件
     */
    @JvmStatic
    fun cleanupLogs(context: Context) {
        // Uses the context it is given, not `config`, so it works before `initialize`.
        val logDirPath = "${context.filesDir?.absolutePath}${decodeText(20 - ExpandableListView.getPackedPositionGroup(0L), "", (TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 11).toByte()).intern()}"
        val dir = File(logDirPath)
        LogUtil.clearDirectory(dir)
    }

    /**
     * 调用反射方法，抛出其原始异常
     */
    private inline fun <T> unwrapCause(block: () -> T): T {
        // Rethrows the cause of anything the reflected call throws (for example, the target of an
        // `InvocationTargetException`), or the exception itself when it has no cause.
        try {
            return block()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * 从缓存中取得反射方法，没有时查找并缓存
     */
    private inline fun cachedMethod(cacheKey: Int, lookup: () -> Method): Method {
        // The lookup runs only on a cache miss, and its result is stored under `cacheKey` for
        // later calls.
        var method = EncodedResourceLoader.cache.get(cacheKey)
        if (method == null) {
            method = lookup()
            EncodedResourceLoader.cache.put(cacheKey, method)
        }
        return method as Method
    }

    /**
     * 解码字符串：逐字符位移，可选循环移位和反转
     */
    private fun decodeKey(length: Int, reverse: Boolean, rotation: Int, base: Int, encoded: String?): String {
        // Each output character starts as `base` plus the input code and is then replaced by the
        // reflected call's result for that character and `shiftKey`.
        val input = encoded?.toCharArray()
        val record = CharRecord()
        var output = CharArray(length)
        record.index = 0
        // Nothing in this loop increments `record.index` directly; the reflected call that
        // receives `record` is the only step that can move it forward.
        while (record.index < length) {
            record.current = input!![record.index]
            output[record.index] = (base + record.current.code).toChar()
            val position = record.index
            val shifted = output[position]
            val key = shiftKey
            val decoded = unwrapCause {
                cachedMethod(-1251303812) {
                    (EncodedResourceLoader.loadClass(
                        904 - ExpandableListView.getPackedPositionGroup(0L),
                        (TextUtils.getOffsetBefore("", 0) + 46881).toChar(),
                        Color.green(0) + 19
                    ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                }.invoke(null, shifted.code, key) as Char
            }
            output[position] = decoded
            unwrapCause {
                cachedMethod(98197959) {
                    (EncodedResourceLoader.loadClass(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 17,
                        (44324 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar(),
                        17 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                }.invoke(null, record, record)
            }
        }
        // Rotates left by `rotation`; for example, "abcde" with rotation 2 copies "ab" to the end
        // and "cde" to the front, giving "cdeab".
        if (rotation > 0) {
            record.offset = rotation
            val copy = CharArray(length)
            System.arraycopy(output, 0, copy, 0, length)
            System.arraycopy(copy, 0, output, length - record.offset, record.offset)
            System.arraycopy(copy, record.offset, output, 0, length - record.offset)
        }
        // Reversal runs after rotation; as in the first loop, the index advances only through the
        // reflected call on `record`.
        if (reverse) {
            val reversed = CharArray(length)
            record.index = 0
            while (record.index < length) {
                reversed[record.index] = output[length - record.index - 1]
                unwrapCause {
                    cachedMethod(98197959) {
                        (EncodedResourceLoader.loadClass(
                            ImageFormat.getBitsPerPixel(0) + 18,
                            (44323 - PointF.length(0.0f, 0.0f).compareTo(0.0f)).toChar(),
                            17 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    }.invoke(null, record, record)
                }
            }
            output = reversed
        }
        return String(output)
    }

    /**
     * 解码字符串：按字符对在字符表中查表替换，最后异或
     */
    private fun decodeText(length: Int, encoded: String?, offset: Byte): String {
        // Decodes by character pairs against the mapped table: equal pairs and an odd trailing
        // character only subtract `offset`, other pairs are looked up in a grid `gridSize` wide,
        // and every result is then XORed.
        val input = encoded?.toCharArray()
        val state = IndexRange()
        var table = alphabet
        if (table != null) {
            val size = table.size
            val mapped = CharArray(size)
            for (index in 0 until size) {
                val item = table[index]
                mapped[index] = unwrapCause {
                    cachedMethod(-177089264) {
                        (EncodedResourceLoader.loadClass(
                            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 1040,
                            (40755 - Color.red(0)).toChar(),
                            TypedValue.complexToFloat(0).compareTo(0.0f) + 20
                        ) as Class<*>).getMethod(decodeMethodName((methodNameSeed and 0x5b).toByte().toInt(), 0, 0), Int::class.javaPrimitiveType)
                    }.invoke(null, item.code) as Char
                }
            }
            table = mapped
        }
        val gridChar = unwrapCause {
            cachedMethod(-177089264) {
                (EncodedResourceLoader.loadClass(
                    1040 - ImageFormat.getBitsPerPixel(0),
                    (40755 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 20
                ) as Class<*>).getMethod(decodeMethodName((methodNameSeed and 0x5b).toByte().toInt(), 0, 0), Int::class.javaPrimitiveType)
            }.invoke(null, gridKey.code) as Char
        }
        val gridSize = gridChar.code
        val output = CharArray(length)
        val pairedLength: Int
        // For odd lengths the last character is decoded on its own, so only the first `length - 1`
        // characters are paired.
        if (length % 2 != 0) {
            pairedLength = length - 1
            output[pairedLength] = (input!![pairedLength].code - offset).toChar()
        } else {
            pairedLength = length
        }
        if (pairedLength > 1) {
            state.position = 0
            while (state.position < pairedLength) {
                state.first = input!![state.position]
                state.second = input[state.position + 1]
                if (state.first == state.second) {
                    output[state.position] = (state.first.code - offset).toChar()
                    output[state.position + 1] = (state.second.code - offset).toChar()
                } else {
                    // The reflected call derives a column from `state` and the grid width, and
                    // that column decides which of the three pair cases applies.
                    val column = unwrapCause {
                        cachedMethod(-792174760) {
                            (EncodedResourceLoader.loadClass(
                                1060 - Process.getGidForName(""),
                                ((ViewConfiguration.getTouchSlop() shr 8) + 13859).toChar(),
                                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 18
                            ) as Class<*>).getMethod(
                                decodeMethodName((methodNameSeed and 0x5f).toByte().toInt(), 0, 0),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java,
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                Int::class.javaPrimitiveType, Any::class.java
                            )
                        }.invoke(
                            null, state, state, gridSize, state, state, gridSize, state, state, gridSize,
                            state, state, gridSize, state
                        ) as Int
                    }
                    if (column == state.secondColumn) {
                        val firstIndex = unwrapCause {
                            cachedMethod(2024147276) {
                                (EncodedResourceLoader.loadClass(
                                    1119 - View.resolveSize(0, 0),
                                    (TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 9258).toChar(),
                                    20 - KeyEvent.getDeadChar(0, 0)
                                ) as Class<*>).getMethod(
                                    decodeMethodName((methodNameSeed and 0x5e).toByte().toInt(), 0, 0),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java
                                )
                            }.invoke(
                                null, state, state, gridSize, gridSize, state, state, gridSize, gridSize,
                                state, gridSize, state
                            ) as Int
                        }
                        // Table positions are row-major: row times `gridSize` plus column.
                        val secondIndex = state.secondRow * gridSize + state.secondColumn
                        output[state.position] = table!![firstIndex]
                        output[state.position + 1] = table[secondIndex]
                    } else if (state.firstRow == state.secondRow) {
                        // Same-row pairs shift each column left by one and wrap around; for
                        // example, with width 5, column 0 becomes (0 + 4) % 5 = 4.
                        state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize
                        state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize
                        val firstIndex = state.firstRow * gridSize + state.firstColumn
                        val secondIndex = state.secondRow * gridSize + state.secondColumn
                        output[state.position] = table!![firstIndex]
                        output[state.position + 1] = table[secondIndex]
                    } else {
                        // Remaining pairs keep their rows and swap their columns.
                        val firstIndex = state.firstRow * gridSize + state.secondColumn
                        val secondIndex = state.secondRow * gridSize + state.firstColumn
                        output[state.position] = table!![firstIndex]
                        output[state.position + 1] = table[secondIndex]
                    }
                }
                state.position += 2
            }
        }
        // The XOR is applied to every output character, including equal pairs and the odd tail.
        for (index in 0 until length) {
            output[index] = (output[index].code xor 0x359a).toChar()
        }
        return String(output)
    }

    /**
     * 从字节表解码反射方法名
     */
    private fun decodeMethodName(valueOffset: Int, lengthFactor: Int, indexFactor: Int): String {
        // Produces `lengthFactor * 4 + 1` bytes: the first byte is `120 - valueOffset`, and each
        // later byte adds the next table entry, starting at index `4 - indexFactor * 2`; for
        // example, with factors (1, 0), five bytes are made from entries 4 through 7.
        val data = methodNameBytes
        var index = 3 - indexFactor * 2
        val last = lengthFactor * 4
        var value = 120 - valueOffset
        val out = ByteArray(last + 1)
        var position = -1
        // With a null table the start value becomes `index + last`; the table is dereferenced only
        // when more than one byte is needed.
        if (data == null) {
            value = index + last
        }
        while (true) {
            index++
            position++
            out[position] = value.toByte()
            if (position == last) {
                // ISO-8859-1 maps each byte to exactly one character, so the name has `last + 1`
                // characters.
                return String(out, Charsets.ISO_8859_1)
            }
            value += data!![index]
        }
    }
}
