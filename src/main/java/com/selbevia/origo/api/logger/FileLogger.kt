/*
 * Accepts log messages on any thread, queues them, and has one background WriterThread encrypt
 * each message with the cipher from setKey, Base64-encode it and append it to a named file under
 * the app's files directory. log lazily starts the writer and offers a LogEvent built from its
 * arguments; the writer takes events from the shared queue and keeps one PrintWriter open while
 * events keep coming. After two idle seconds it closes the file and applies count or size
 * retention, using the settings of the last event written. A newly opened file starts with a
 * header holding the key bytes and the cipher IV, each passed through
 * RsaAesCipher.encryptWithPublicKey. setKey has to run before log calls can produce output, since
 * write drops a message when no key is set and no file is already open. requestFlush raises the
 * pending flag and returns a latch that archiveLogs counts down after copying the log directory
 * into an archive directory.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.BlockRange
import com.selvarel.stream.CharPermuter
import com.selvarel.stream.Counter
import com.selvarel.stream.IndexRange
import com.selvarel.stream.ReflectionCache
import com.selbevia.origo.api.sds.RsaAesCipher
import com.selbevia.origo.logger.OrigoLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Comparator
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic
import org.slf4j.Logger

/**
 * One shared instance is reached through getInstance and Holder. Callers mostly just enqueue,
 * while file work runs on the writer thread or, through trimLogs, on the caller's thread.
 */
class FileLogger {

    /**
     * Raw key bytes from setKey. openWriter writes them, after RsaAesCipher.encryptWithPublicKey,
     * into each new file header, and write refuses to open a file while this is unset.
     */
    private lateinit var keyBytes: ByteArray
    /**
     * Set once in ENCRYPT_MODE by the first setKey call and used on the writer thread. Because
     * doFinal resets a JCE cipher to its initialised state, every message is encrypted separately
     * under the same key and IV, and that IV is what openWriter records in the header.
     */
    private lateinit var cipher: Cipher

    /**
     * Raised by requestFlush and lowered by archiveLogs or clearPendingFlush. The writer reads it
     * only before an event that arrives within the two-second window, so a flush is acted on when
     * such an event comes or when trimLogs runs.
     */
    @Volatile
    private var pending = false

    /**
     * Guards creation of the writer thread. writerFailed and an interrupted run set it back to
     * false, so the next log call starts a fresh thread.
     */
    @Volatile
    private var started = false

    /**
     * Last writer thread started. It stays null until the first log call, which is why trimLogs
     * does nothing before then.
     */
    private var writer: WriterThread? = null

    /**
     * Handed out by requestFlush and counted down by archiveLogs; ensureLatch swaps in a new one
     * once the old one has reached zero.
     */
    @Volatile
    private var latch: CountDownLatch? = null

    /**
     * Named by a string from decode and used only by requestFlush to record a flush request.
     */
    private val logger: Logger =
        OrigoLogger.getLoggerFactory().getLogger(decode("", -1 - MotionEvent.axisFromString("")).intern())
    /**
     * Created without a capacity, so its bound is Integer.MAX_VALUE and offer in log returns at
     * once. The writer thread is the only consumer in this class.
     */
    private val queue: BlockingQueue<LogEvent> = LinkedBlockingDeque()

    /**
     * Returns as soon as the event is queued, so failures in encrypting or writing show up on the
     * writer thread as printed stack traces rather than here. retentionMode, maxFiles and
     * maxTotalSize travel with the event and become the writer's retention settings once it is
     * written.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun log(
        context: Context,
        fileName: String?,
        message: String?,
        retentionMode: Int,
        maxFiles: Int,
        maxTotalSize: Long,
        flag: Boolean
    ) {
        // Starting the writer before the offer makes sure a consumer exists. After writerFailed or
        // an interrupt has reset started, this call is what replaces the dead thread.
        startWriter()

        val event = LogEvent.LogEventBuilder()
            .withContext(context)
            .withFileName(fileName)
            .withMessage(message)
            .withRetentionMode(retentionMode)
            .withMaxFiles(maxFiles)
            .withMaxTotalSize(maxTotalSize)
            .withFlag(flag)
            .build()

        queue.offer(event)
    }

    private fun startWriter() {
        // Double-checked start: the unlocked read of the volatile flag skips the lock once the
        // writer is running, and the second read inside the lock stops two racing callers from
        // both creating a thread.
        if (!started) {
            synchronized(this) {
                if (!started) {
                    started = true
                    // started is set before the thread runs, so a writer that dies at once leaves
                    // it true until it is cleared again.
                    writer = WriterThread().apply { start() }
                }
            }
        }
    }

    /**
     * Runs retention and archiving on the caller's thread, using the writer's last settings and
     * current file path. Because archiveLogs also counts down the latch and clears pending, this
     * completes a requested flush without waiting for a new event.
     */
    fun trimLogs(context: Context) {
        val w = writer ?: return
        w.enforceRetention()
        w.archiveLogs(context)
    }

    /**
     * Synchronized so two callers cannot both see a spent latch and each create one. Callers that
     * ask before the next archiveLogs share one latch: the first call makes a latch of count 1, a
     * second call reuses it, and after archiveLogs brings it to 0 the following call gets a new
     * one.
     */
    @Synchronized
    fun requestFlush(): CountDownLatch {
        pending = true
        logger.info(decode("", ViewConfiguration.getMaximumDrawingCacheSize() shr 24).intern())
        return ensureLatch()
    }

    /**
     * Lowers pending without touching the latch, so anyone already waiting on it is released only
     * by a later archiveLogs, for example through trimLogs.
     */
    fun clearPendingFlush() {
        pending = false
    }

    /**
     * A latch is made when none exists or the current one is already open (count below 1), so a
     * released latch is never handed out again.
     */
    private fun ensureLatch(): CountDownLatch {
        if (latch == null || latch!!.count < 1L) {
            latch = CountDownLatch(1)
        }
        return latch!!
    }

    /**
     * Only the first call takes effect: once cipher is initialised, later keys are ignored and
     * every header keeps the first key. The key algorithm and the transformation both come from
     * decode. init is given no IV, so any IV the mode needs is chosen by the provider and read
     * back later through cipher.iv.
     */
    fun setKey(keyBytes: ByteArray) {
        if (::cipher.isInitialized) return

        val keyLen = keyBytes.size
        val keySpec: SecretKey =
            SecretKeySpec(keyBytes, 0, keyLen, decode("", ViewConfiguration.getTapTimeout() shr 16).intern())
        cipher = Cipher.getInstance(decode("", ViewConfiguration.getScrollBarSize() shr 8).intern())
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        this.keyBytes = keyBytes
    }

    /**
     * Snapshot of one log call, read by the writer thread. Everything except the retention
     * settings is used only while writing that event.
     */
    class LogEvent(builder: LogEventBuilder) {
        val context: Context = builder.context
        val fileName: String? = builder.fileName
        val message: String? = builder.message
        val retentionMode: Int = builder.retentionMode
        val maxFiles: Int = builder.maxFiles
        var maxTotalSize: Long = builder.maxTotalSize
            private set

        /**
         * Fluent builder whose setters return the builder. Only context is required; the other
         * fields stay null or 0 when their with-method is not called.
         */
        class LogEventBuilder {
            lateinit var context: Context
                private set
            var fileName: String? = null
                private set
            var message: String? = null
                private set
            var retentionMode: Int = 0
                private set
            var maxFiles: Int = 0
                private set
            var maxTotalSize: Long = 0L
                private set
            private var flag = false

            fun withContext(context: Context): LogEventBuilder {
                this.context = context
                return this
            }

            fun withFileName(fileName: String?): LogEventBuilder {
                this.fileName = fileName
                return this
            }

            fun withMessage(message: String?): LogEventBuilder {
                this.message = message
                return this
            }

            fun withRetentionMode(retentionMode: Int): LogEventBuilder {
                this.retentionMode = retentionMode
                return this
            }

            fun withMaxFiles(maxFiles: Int): LogEventBuilder {
                this.maxFiles = maxFiles
                return this
            }

            fun withMaxTotalSize(maxTotalSize: Long): LogEventBuilder {
                this.maxTotalSize = maxTotalSize
                return this
            }

            fun withFlag(flag: Boolean): LogEventBuilder {
                this.flag = flag
                return this
            }

            /**
             * Fails with an IllegalStateException, its message from decodeCounter, when
             * withContext was never called, because LogEvent reads context unconditionally.
             */
            fun build(): LogEvent {
                if (::context.isInitialized) {
                    return LogEvent(this)
                }
                throw IllegalStateException(decodeCounter("", 21227 - Color.alpha(0)).intern())
            }

            companion object {
                /**
                 * XORed with a fixed literal to give the mask applied to every value in
                 * decodeCounter's first pass.
                 */
                private const val COUNTER_KEY: Long = -183043355011585051L

                // Decodes an obfuscated string constant.
                private fun decodeCounter(encoded: String?, seed: Int): String {
                    // Works in two passes over the input characters. The first pass turns each
                    // character code, together with the counter, into a Long through a reflected
                    // static method and masks it; the second keeps the low 16 bits of each Long as
                    // a character. A null input fails at source!! below.
                    val source = encoded?.toCharArray()
                    val counter = Counter()
                    counter.seed = seed
                    val length = source!!.size
                    val values = LongArray(length)
                    counter.index = 0
                    // The loop only ends if the reflected call that receives the counter moves
                    // counter.index forward; nothing else in this method changes it.
                    while (counter.index < source.size) {
                        val index = counter.index
                        val current = source[counter.index]
                        val mixed: Long = try {
                            // The reflected method is looked up once, through
                            // ReflectionCache.loadClass and getMethod, and stored in
                            // ReflectionCache.cache under a fixed integer key, so later characters
                            // and later calls skip the lookup.
                            var method = ReflectionCache.cache.get(1052715703)
                            if (method == null) {
                                val classId = 1353 - View.getDefaultSize(0, 0)
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                method = (ReflectionCache.loadClass(
                                    classId,
                                    (1 - nanos.compareTo(0L)).toChar(),
                                    17 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                ) as Class<*>).getMethod(
                                    "",
                                    Int::class.javaPrimitiveType,
                                    Any::class.java,
                                    Any::class.java
                                )
                                ReflectionCache.cache.put(1052715703, method)
                            }
                            (method as Method).invoke(null, current.code, counter, counter) as Long
                        } catch (e: Throwable) {
                            // Method.invoke wraps what the target throws in an
                            // InvocationTargetException. Rethrowing the cause lets the target's
                            // own exception reach the caller, and a Throwable without a cause is
                            // rethrown as it is.
                            throw e.cause ?: e
                        }
                        values[index] = mixed xor (COUNTER_KEY xor 0xd8da1f8c46d3caa8uL.toLong())
                        try {
                            // Uses the same cache key as the step in the second loop, so whichever
                            // loop fills the entry first decides which lookup arguments are used.
                            var method = ReflectionCache.cache.get(-969532677)
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    50 - TextUtils.getCapsMode("", 0, 0),
                                    (ImageFormat.getBitsPerPixel(0) + 35927).toChar(),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 16
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                ReflectionCache.cache.put(-969532677, method)
                            }
                            (method as Method).invoke(null, counter, counter)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    val chars = CharArray(length)
                    counter.index = 0
                    while (counter.index < source.size) {
                        // toInt().toChar() keeps only the low 16 bits of the masked Long.
                        chars[counter.index] = values[counter.index].toInt().toChar()
                        try {
                            var method = ReflectionCache.cache.get(-969532677)
                            if (method == null) {
                                val classId = android.os.Process.getGidForName("") + 51
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                method = (ReflectionCache.loadClass(
                                    classId,
                                    (35926 - floatSign(fraction)).toChar(),
                                    View.resolveSizeAndState(0, 0, 0) + 16
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                ReflectionCache.cache.put(-969532677, method)
                            }
                            (method as Method).invoke(null, counter, counter)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    return String(chars)
                }
            }
        }
    }

    /**
     * A Kotlin object is initialised on first access, so the FileLogger instance is created the
     * first time getInstance or Holder.instance is read.
     */
    object Holder {
        val instance: FileLogger = FileLogger()
    }

    /** Called when the writer thread dies: the next log call starts a new one. */
    fun writerFailed(throwable: Throwable) {
        throwable.printStackTrace()
        // Only the flag is reset. writer still points at the dead thread, so trimLogs keeps using
        // its last settings and path until the next log call starts a replacement.
        started = false
    }

    /**
     * The only thread in this class that takes from the queue. It owns the open PrintWriter, the
     * path of the file it writes to and the retention settings copied from the last event written.
     */
    private inner class WriterThread : Thread() {
        private var retentionMode = 0
        private var currentPath: String? = null
        private var maxFiles = 0
        private var printWriter: PrintWriter? = null
        private var maxTotalSize = 0L
        private val owner: FileLogger = this@FileLogger
        /**
         * Held by run for the thread's whole life; it is private, so no other code here contends
         * for it.
         */
        private val lock = Any()

        override fun run() {
            super.run()
            val owner = this.owner
            synchronized(lock) {
                Thread.currentThread().setUncaughtExceptionHandler(UncaughtHandler(owner))
                try {
                    while (true) {
                        // take blocks with no timeout, so an idle writer waits here with no file
                        // open.
                        val first = owner.queue.take()
                        write(first)
                        // Settings are copied after the write, so the retention pass below uses
                        // the limits of the most recent event.
                        applySettings(first)
                        // keep the file open while events keep arriving within two seconds
                        while (true) {
                            // A null from poll means two seconds passed with no event. The loop
                            // then closes the file and trims, and the next event reopens a file
                            // through write.
                            val next = owner.queue.poll(2L, TimeUnit.SECONDS) ?: break
                            // A pending flush is handled before the next event is written. The
                            // file is closed first so its buffered data is on disk before
                            // retention and copying run.
                            if (owner.pending) {
                                closeWriter()
                                enforceRetention()
                                archiveLogs(next.context)
                            }
                            write(next)
                            applySettings(next)
                        }
                        closeWriter()
                        enforceRetention()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    owner.started = false
                }
            }
        }

        private fun applySettings(event: LogEvent) {
            retentionMode = event.retentionMode
            maxFiles = event.maxFiles
            maxTotalSize = event.maxTotalSize
        }

        /**
         * Synchronized on the thread object, as is openWriter. A missing fileName throws
         * IllegalStateException, while a missing message is skipped. If the writer is open on the
         * same path, the ciphertext is appended; otherwise the old writer is closed, the file
         * created, and a new writer opened with a header.
         */
        @Synchronized
        private fun write(event: LogEvent) {
            check(!TextUtils.isEmpty(event.fileName)) {
                val fileName = event.fileName
                decodeShifted(
                    20 - TextUtils.getCapsMode("", 0, 0),
                    true,
                    -ImageFormat.getBitsPerPixel(0),
                    Color.rgb(0, 0, 0) + 16777329,
                    ""
                ).intern() + fileName + decodeShifted(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 1,
                    false,
                    -(ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)),
                    View.MeasureSpec.getMode(0) + 115,
                    ""
                ).intern()
            }
            // Checked after the file name, so an empty message with an empty file name still
            // throws.
            if (TextUtils.isEmpty(event.message)) {
                return
            }
            val dirPath = event.context.filesDir.toString() + decodeShifted(
                Drawable.resolveOpacity(0, 0) + 18,
                false,
                floatSign(PointF.length(0.0f, 0.0f)) + 11,
                125 - Color.green(0),
                ""
            ).intern()
            val dir = File(dirPath)
            // If the directory cannot be made, the event is dropped without any report.
            if (!LogFiles.ensureDirectory(dir)) {
                return
            }
            val logFile = File(dir.absolutePath, event.fileName)
            val logPath = logFile.absolutePath
            // Fast path: an open writer on the same absolute path gets the Base64 text, NO_WRAP so
            // it has no line breaks, followed by a separator from decodeBlocks.
            if (printWriter != null && logPath == currentPath) {
                // Only IOException is caught here, so a GeneralSecurityException from doFinal
                // leaves write and run and reaches the UncaughtHandler installed in run.
                try {
                    val out = printWriter!!
                    val cipher = owner.cipher
                    val bytes = event.message?.toByteArray(Charsets.UTF_8)
                    out.write(Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP))
                    printWriter!!.write(
                        decodeBlocks("", ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).intern()
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return
            }
            // The previous file is closed before switching, so at most one PrintWriter is open.
            closeWriter()
            LogFiles.createFile(logFile)
            try {
                // Without a cipher or key bytes, the message is dropped and printWriter stays
                // null, so each later event retries opening the file.
                if (!owner::cipher.isInitialized) {
                    return
                }
                if (!owner::keyBytes.isInitialized) {
                    return
                }
                // openWriter may hand back a writer on the newest existing file instead of
                // logFile, and it sets currentPath to whichever file it opened.
                val out = openWriter(logFile, event.context)
                printWriter = out
                val cipher = owner.cipher
                val bytes = event.message?.toByteArray(Charsets.UTF_8)
                out.write(Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP))
                printWriter!!.write(
                    decodeBlocks("", SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern()
                )
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            }
        }

        /**
         * Opens in append mode. When the newest file that latestLogFile finds is the one
         * currentPath names and is within the size limit, it is reopened with no new header, since
         * this writer wrote one when it first opened that path. Otherwise file is opened and a
         * header is written: strings from decodeBlocks and decodeShifted around the key bytes and
         * the cipher IV, both passed through RsaAesCipher.encryptWithPublicKey.
         */
        @Synchronized
        @Throws(IOException::class, GeneralSecurityException::class)
        private fun openWriter(file: File, context: Context): PrintWriter {
            val latest = latestLogFile(context)
            if (latest != null) {
                // the newest log file is reused while it is the one this writer headed and at most 5 MB
                if (latest.exists() && latest.absolutePath == currentPath && latest.length() <= 5242880L) {
                    currentPath = latest.absolutePath
                    return PrintWriter(BufferedOutputStream(FileOutputStream(latest, true)))
                }
            }
            val out = PrintWriter(BufferedOutputStream(FileOutputStream(file, true)))
            out.write(decodeBlocks("", 12 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).intern())
            out.write(decodeBlocks("", SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern())
            out.write(decodeBlocks("", Color.red(0) + 5).intern())
            out.write(RsaAesCipher.encryptWithPublicKey(owner.keyBytes, context))
            out.write(decodeBlocks("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())
            out.write(
                decodeShifted(
                    4 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    true,
                    Drawable.resolveOpacity(0, 0) + 3,
                    84 - (ViewConfiguration.getTouchSlop() shr 8),
                    ""
                ).intern()
            )
            out.write(RsaAesCipher.encryptWithPublicKey(owner.cipher.iv, context))
            out.write(decodeBlocks("", 1 - TextUtils.getOffsetAfter("", 0)).intern())
            // Recorded only after the header is written, so an exception while writing the header
            // leaves currentPath unchanged.
            currentPath = file.absolutePath
            return out
        }

        // Mode 1 keeps the newest maxFiles files, mode 2 caps the total size of the log directory.
        fun enforceRetention() {
            // Nothing is trimmed until a file has been opened, since the directory is taken from
            // currentPath. Modes other than 1 and 2 keep every file.
            if (TextUtils.isEmpty(currentPath)) {
                return
            }
            val mode = retentionMode
            if (mode == 1) {
                trimByCount(maxFiles)
                return
            }
            if (mode == 2) {
                trimBySize(maxTotalSize)
            }
        }

        /**
         * Throws IllegalStateException when limit is 0 or less, which, when called from run, ends
         * the writer thread. Otherwise the entries of the current file's directory are sorted with
         * fileComparator and the first files.size - limit are deleted: with 7 files and a limit of
         * 5, the first 2 in that order go. Failed deletes are not retried, so the count can stay
         * above the limit.
         */
        private fun trimByCount(limit: Int) {
            check(limit > 0) {
                decodeShifted(
                    24 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    true,
                    1 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    115 - floatSign(AudioTrack.getMaxVolume()),
                    ""
                ).intern() + limit
            }
            val parentFile = File(currentPath!!).parentFile ?: return
            val files = parentFile.listFiles()
            if (files != null && files.size > limit) {
                Arrays.sort(files, fileComparator)
                val excess = files.size - limit
                var index = 0
                while (index < excess) {
                    files[index].delete()
                    index++
                }
            }
        }

        /**
         * Also rejects a limit of 0 or less. The total is summed first, and nothing is deleted
         * when it is within the limit. Otherwise files are deleted in fileComparator order, and
         * only successful deletes lower the total. For files of 3, 4 and 5 MB and a limit of 8 MB,
         * the total is 12; deleting the first leaves 9, deleting the second leaves 5, and the
         * third stays.
         */
        private fun trimBySize(limit: Long) {
            check(limit > 0L) {
                decodeBlocks("", 24 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).intern() + limit
            }
            val parentFile = File(currentPath!!).parentFile ?: return
            val files = parentFile.listFiles() ?: return
            var total = 0L
            for (file in files) {
                total += file.length()
            }
            if (total <= limit) {
                return
            }
            Arrays.sort(files, fileComparator)
            for (file in files) {
                val length = file.length()
                if (file.delete()) {
                    total -= length
                    if (total <= limit) {
                        return
                    }
                }
            }
        }

        /**
         * Returns the last entry in fileComparator order, or null when the directory is missing,
         * unreadable or empty.
         */
        private fun latestLogFile(context: Context): File? {
            val dirPath = context.filesDir.toString() + decodeShifted(
                18 - ExpandableListView.getPackedPositionGroup(0L),
                false,
                12 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                173 - AndroidCharacter.getMirror('0').code,
                ""
            ).intern()
            val files = File(dirPath).listFiles() ?: return null
            Arrays.sort(files, fileComparator)
            return if (files.isEmpty()) null else files[files.size - 1]
        }

        /**
         * Copies every plain file of the log directory into the directory named by the log
         * directory's parent plus a decoded suffix. That directory is emptied first through
         * LogFiles.clearDirectory when it already exists. The latch is counted down and pending
         * cleared afterwards whether or not a copy took place, so a flush request is released even
         * when there is no log directory.
         */
        fun archiveLogs(context: Context) {
            val logDir = File(
                context.filesDir.toString() + decodeShifted(
                    android.os.Process.getElapsedCpuTime().compareTo(0L) + 17,
                    false,
                    TextUtils.lastIndexOf("", '0', 0) + 12,
                    125 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    ""
                ).intern()
            )
            val files = logDir.listFiles()
            if (logDir.isDirectory) {
                val parent = logDir.parent!!
                val archiveDir = File(
                    parent + decodeShifted(
                        Color.red(0) + 20,
                        true,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 17,
                        124 - (ViewConfiguration.getTapTimeout() shr 16),
                        ""
                    ).intern()
                )
                if (archiveDir.exists()) {
                    if (archiveDir.isDirectory) {
                        LogFiles.clearDirectory(archiveDir)
                    } else {
                        archiveDir.mkdirs()
                    }
                } else {
                    archiveDir.mkdirs()
                }
                copyFiles(files!!, archiveDir)
            }
            owner.latch?.countDown()
            owner.pending = false
        }

        /**
         * Skips subdirectories and copies each file in 1024-byte chunks to the target path plus a
         * separator from decodeBlocks plus the file name, overwriting any file of that name. A
         * failure on one file is printed, and the loop goes on with the next.
         */
        private fun copyFiles(files: Array<File>, target: File) {
            for (source in files) {
                if (source.isDirectory) {
                    continue
                }
                try {
                    val input = FileInputStream(source)
                    val targetDir = target.absoluteFile.toString()
                    val name = source.name
                    val separator = decodeBlocks("", -TextUtils.indexOf("", '0', 0)).intern()
                    val output = FileOutputStream(targetDir + separator + name)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        // read returns -1 at end of file, which ends the copy of this file.
                        if (read <= 0) {
                            input.close()
                            output.close()
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Closing the PrintWriter flushes its buffered stream to the file; clearing the field
         * makes the next write take the reopen path.
         */
        private fun closeWriter() {
            val out = printWriter
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                printWriter = null
            }
        }
    }

    companion object {
        /**
         * Combined by XOR with a literal to form the key passed to CharPermuter.permuteChars, and
         * also passed unchanged to the reflected call for each character.
         */
        private const val DECODE_KEY: Long = -9066640981545160590L
        private val NAME_BYTES: ByteArray? = ByteArray(0)
        private val THREAD_NAME_BYTES: ByteArray? = ByteArray(0)
        private const val THREAD_NAME_SEED = 75
        private const val CHAR_KEY = 936413099
        private const val LEFT_ROUND_KEY: Char = '\u0b3b'
        private const val RIGHT_EXTRA_KEY: Char = '\u7623'
        private const val RIGHT_ROUND_KEY: Char = '\u7f08'
        private const val LEFT_EXTRA_KEY: Char = '\u0fe2'

        // Oldest files first.
        @Suppress("UNCHECKED_CAST")
        val fileComparator: Comparator<File> = FileNameComparator() as Comparator<File>

        /**
         * Orders by lastModified ascending: a file modified at 1000 ms sorts before one at 2000
         * ms, and equal times compare as 0.
         */
        @JvmStatic
        fun compareByModified(first: File, second: File): Int {
            val firstModified = first.lastModified()
            val secondModified = second.lastModified()
            return if (firstModified < secondModified) {
                -1
            } else if (firstModified == secondModified) {
                0
            } else {
                1
            }
        }

        @JvmStatic
        fun getInstance(): FileLogger {
            return Holder.instance
        }

        /**
         * Gives the sign of a float as -1, 0 or 1. -0.0f equals 0.0f and gives 0, and NaN fails
         * both tests and gives -1.
         */
        private fun floatSign(value: Float): Int {
            return if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
        }

        // Decodes an obfuscated string constant.
        private fun decode(encoded: String?, key: Int): String {
            // The permuted array's first four characters act as a key block. Each character from
            // index 4 on is XORed with chars[position % 4] and handed, with its offset from index
            // 4 and DECODE_KEY, to a reflected method whose result replaces it; for position 6
            // that is chars[2] and offset 2. Only the part after the key block is returned.
            val source = encoded?.toCharArray()
            val range = IndexRange()
            val chars = CharPermuter.permuteChars(DECODE_KEY xor 0xc4484fd203232644uL.toLong(), source, key)
            range.position = 4
            // The loop only ends if the reflected call that receives range moves range.position
            // forward.
            while (range.position < chars.size) {
                range.offset = range.position - 4
                val index = range.position
                val mixed = (chars[range.position].code xor chars[range.position % 4].code).toLong()
                val offset = range.offset.toLong()
                val seed = DECODE_KEY
                val decoded: Char = try {
                    // Cached as in the other decoders; decodeName supplies the method name only on
                    // the first lookup.
                    var method = ReflectionCache.cache.get(276012118)
                    if (method == null) {
                        val classId = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 213
                        val classKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 57913).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val target = ReflectionCache.loadClass(classId, classKey, 26 - floatSign(fraction)) as Class<*>
                        method = target.getMethod(
                            decodeName(0, 0, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        ReflectionCache.cache.put(276012118, method)
                    }
                    (method as Method).invoke(null, mixed, offset, seed) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = decoded
                try {
                    var method = ReflectionCache.cache.get(679598407)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            1238 - ImageFormat.getBitsPerPixel(0),
                            (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                            17 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.cache.put(679598407, method)
                    }
                    (method as Method).invoke(null, range, range)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars, 4, chars.size - 4)
        }

        // Builds a reflected method name from the name table.
        private fun decodeName(start: Int, seed: Int, count: Int): String {
            // Produces count * 3 + 1 bytes. The first is seed * 4 + 117, and each following one is
            // the previous value minus the next table byte, read from index 4 - start * 2 upward.
            // count 2, for instance, gives 7 bytes and reads 6 table entries. The bytes become a
            // String as ISO-8859-1, one character per byte.
            var value = seed * 4 + 117
            val length = count * 3 + 1
            val bytes = NAME_BYTES
            var position = 4 - start * 2
            val out = ByteArray(length)
            var written: Int
            // When the table is null, the start index moves up by one and the first value drops by
            // the old index.
            if (bytes == null) {
                var next = position
                next++
                written = 0
                value = -position + value
                position = next
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                out[written] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val current = bytes!![position]
                position++
                written = next
                value = -current + value
            }
        }

        // Decodes an obfuscated string constant with optional rotation and reversal.
        private fun decodeShifted(length: Int, reverse: Boolean, rotation: Int, offset: Int, encoded: String?): String {
            // For each of the first length characters, the offset is added to its code, and the
            // result is mixed with CHAR_KEY by a reflected method. The input must hold at least
            // length characters, and a null input fails at source!!.
            val source = encoded?.toCharArray()
            val state = CharPermuter()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source!![state.index]
                chars[state.index] = (offset + state.current.code).toChar()
                val index = state.index
                val current = chars[index]
                val key = CHAR_KEY
                val mixed: Char = try {
                    var method = ReflectionCache.cache.get(-1251303812)
                    if (method == null) {
                        val target = ReflectionCache.loadClass(
                            904 - TextUtils.getTrimmedLength(""),
                            (46881 - View.resolveSize(0, 0)).toChar(),
                            TextUtils.indexOf("", "") + 19
                        ) as Class<*>
                        val nameSeed = (THREAD_NAME_SEED and 5).toByte()
                        val nameCount = (nameSeed - 1).toByte()
                        method = target.getMethod(
                            decodeMethodName(nameSeed.toInt(), nameCount.toInt(), (nameCount - 1).toByte().toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.cache.put(-1251303812, method)
                    }
                    (method as Method).invoke(null, current.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = mixed
                // Shares its cache key with the step in the reversal loop.
                try {
                    var method = ReflectionCache.cache.get(98197959)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 17,
                            (44322 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            17 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.cache.put(98197959, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places: for length 5 and rotation 2, abcde becomes cdeab.
            // rotation must not exceed length, or System.arraycopy throws; a rotation of 0 or less
            // skips this step.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal runs after rotation, so the rotated text is what gets reversed.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        var method = ReflectionCache.cache.get(98197959)
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                17 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                (44323 - TextUtils.indexOf("", "")).toChar(),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.cache.put(98197959, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            return String(chars)
        }

        // Decodes an obfuscated string constant processed in two-character blocks.
        private fun decodeBlocks(encoded: String?, length: Int): String {
            // Each pair of characters goes through 16 rounds: the right character is rebuilt from
            // the left one, then the left from the new right. Each round mixes in sum, which
            // starts at 58224 and falls by 40503 per round, ending at -589824 after the 16th. The
            // input must have an even number of characters, or source[index + 1] runs past the
            // end. Only the first length characters are returned, and a length larger than the
            // input throws.
            val source = encoded?.toCharArray()
            val range = BlockRange()
            val chars = CharArray(source!!.size)
            range.index = 0
            val pair = CharArray(2)
            while (range.index < source.size) {
                pair[0] = source[range.index]
                pair[1] = source[range.index + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // toInt().toChar() keeps the low 16 bits, so only the low 16 bits of the XOR
                    // with the literal reach the mix.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (LEFT_ROUND_KEY.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val leftExtra = LEFT_EXTRA_KEY
                    val newRight: Char = try {
                        // Both halves share one cache key, and the first half always runs first,
                        // so its lookup arguments are the ones that end up cached.
                        var method = ReflectionCache.cache.get(-1924546331)
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                829 - View.MeasureSpec.getSize(0),
                                (55885 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            ) as Class<*>
                            method = target.getMethod(
                                decodeMethodName(0, 0, -1),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.cache.put(-1924546331, method)
                        }
                        (method as Method).invoke(null, right.code, leftMix, leftShift, leftExtra.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = newRight
                    val currentLeft = pair[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (RIGHT_ROUND_KEY.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val rightExtra = RIGHT_EXTRA_KEY
                    val newLeft: Char = try {
                        var method = ReflectionCache.cache.get(-1924546331)
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                828 - android.os.Process.getGidForName(""),
                                (55886 - Drawable.resolveOpacity(0, 0)).toChar(),
                                (android.os.Process.myTid() shr 22) + 19
                            ) as Class<*>
                            method = target.getMethod(
                                decodeMethodName(0, 0, -1),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.cache.put(-1924546331, method)
                        }
                        (method as Method).invoke(null, currentLeft.code, rightMix, rightShift, rightExtra.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    sum -= 40503
                }
                chars[range.index] = pair[0]
                chars[range.index + 1] = pair[1]
                // The loop only ends if this call moves range.index on to the next pair.
                try {
                    var method = ReflectionCache.cache.get(339271358)
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (ReflectionCache.loadClass(
                            18 - floatSign(maxVolume),
                            (44323 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 17
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.cache.put(339271358, method)
                    }
                    (method as Method).invoke(null, range, range)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars, 0, length)
        }

        // Builds a reflected method name from the writer's name table.
        private fun decodeMethodName(seed: Int, count: Int, start: Int): String {
            // Produces count * 2 + 1 bytes, starting from seed * 5 + 115. Before each byte the
            // index grows by one, and after each byte but the last the table byte at the new index
            // is added, so for count 1 and start s the bytes at s + 5 and s + 6 are read. The
            // result is read as ISO-8859-1.
            var value = seed * 5 + 115
            var position = start + 4
            val length = count * 2 + 1
            val bytes = THREAD_NAME_BYTES
            val out = ByteArray(length)
            var written: Int
            // With a null table, the first value becomes start + 4 + length instead.
            if (bytes == null) {
                written = 0
                value = position + length
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                position++
                out[written] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val current = bytes!![position]
                written = next
                value += current
            }
        }
    }
}
