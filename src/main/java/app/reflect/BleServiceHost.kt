/*
 * Keeps an encrypted log for each tag in app storage, written by one background thread that reads
 * from an unbounded queue. initCipher must run first: records that arrive while the cipher or key
 * is unset are taken from the queue but never written. enqueueLog starts the worker once and
 * queues a LogEntry. The worker encrypts each message, Base64-encodes it, and appends it to the
 * newest file in the tag folder. After a two-second lull the worker closes the file and trims old
 * files. enableAndGetLatch, exportLogs and copyLogs let a caller ask for the log folder to be
 * copied and wait on the latch until the copy is done.
 */
package app.reflect

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Comparator
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import kotlin.jvm.Volatile
import kotlin.jvm.functions.Function2

/**
 * 加密日志的写入宿主
 */
class BleServiceHost {
    /**
     * Unbounded, so offer in enqueueLog never blocks or drops a record. The worker thread is its
     * only consumer.
     */
    private val queue: BlockingQueue<LogEntry> = LinkedBlockingDeque()
    /**
     * Read by the worker between records. While it is true, the next record in a batch first
     * causes a close, a trim and a copy. copyLogs sets it back to false.
     */
    @Volatile
    var enabled = false
    /**
     * Set on each start. It is not cleared when started goes back to false, so exportLogs keeps
     * using the last thread that was created.
     */
    private var worker: LogWriterThread? = null
    /**
     * Handed to callers waiting for a copy. copyLogs counts it down when it finishes.
     */
    @Volatile
    private var latch: CountDownLatch? = null
    /**
     * Guards start so only one worker runs. It is reset to false when the worker ends on an
     * interrupt or through CrashReporter, which lets the next enqueueLog create a fresh thread.
     */
    @Volatile
    private var started = false
    /**
     * Initialized once in ENCRYPT_MODE by initCipher and reused for every record. doFinal returns
     * it to its initialized state, so every message is encrypted with the same key and IV.
     */
    private lateinit var cipher: Cipher
    /**
     * The raw symmetric key, kept so openWriter can write its public-key-encrypted form into the
     * header of each new file.
     */
    private lateinit var key: ByteArray

    /**
     * Returns the current latch while it still has a pending count. A latch already counted down
     * to 0 is replaced, so each enable cycle waits on a fresh latch rather than one that is
     * already open.
     */
    private fun ensureLatch(): CountDownLatch {
        if (latch == null || latch!!.count < 1) {
            latch = CountDownLatch(1)
        }
        return latch!!
    }

    /**
     * Synchronized so two callers enabling at the same moment get the same latch. Example: a
     * caller enables, then the worker copies and counts down to 0. The next call sees count 0 and
     * creates a new latch.
     */
    @Synchronized
    fun enableAndGetLatch(): CountDownLatch {
        enabled = true
        return ensureLatch()
    }

    fun disable() {
        enabled = false
    }

    /**
     * Double-checked. The unlocked read of the volatile flag skips locking once the worker is
     * running. The check inside the lock stops two first callers from starting two threads.
     */
    fun start(options: LogOptions) {
        if (started) return
        synchronized(this) {
            if (!started) { // 双重校验
                started = true
                worker = LogWriterThread(options)
                worker!!.start()
            }
        }
    }

    /**
     * Returns right after queuing. Writing happens later on the worker, so a bad record, such as
     * one with an empty tag, fails on that thread, not here. start runs first so the queue always
     * has a consumer when the entry is offered.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun enqueueLog(context: Context, tag: String?, topic: String?, message: String?, type: Int, maxFileCount: Int, maxTotalBytes: Long, immediate: Boolean,options: LogOptions) {
        start(options) // 确保线程已启动
        queue.offer(LogEntry.Builder()
            .withContext(context)
            .withTag(tag)
            .withMessage(message)
            .withType(type)
            .withMaxFileCount(maxFileCount)
            .withMaxTotalBytes(maxTotalBytes)
            .withImmediate(immediate)
            .build())
    }

    /**
     * Runs on the caller's thread, alongside the worker, and uses the trim limits of the last
     * record the worker read. Does nothing until start has created a worker.
     */
    fun exportLogs(context: Context) {
        if (worker == null) return
        worker!!.trimIfNeeded()
        worker!!.copyLogs(context)
    }

    /**
     * Only the first call takes effect. Later calls return at once, and their key, IV and callback
     * are ignored. With a null iv the provider picks an IV, and it is passed to the callback with
     * a label string. With a given iv no callback is made.
     */
    fun initCipher(newKey: ByteArray, iv: ByteArray?, callback: Function2<String,ByteArray,Unit>) {
        if (this::cipher.isInitialized) return
        key = newKey
        val keySpec = SecretKeySpec(
            newKey, 0, newKey.size,
            StringDecoder.decodeWithTwoKeys(
                "",
                (CharMask75.value() xor 0x75637).toChar(),
                (CharMaskE7.value() xor 0xe746d248.toInt()).toChar()
            )
        )
        cipher = Cipher.getInstance(
            StringDecoder.decodeWithTwoKeys(
                "",
                (CharMask9C.value() xor 0x9c6997ff.toInt()).toChar(),
                (CharMask75.value() xor 0x75639).toChar()
            )
        )
        if (iv == null) { // 没有 iv 时使用 Cipher 生成的 iv 并回调
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            callback.invoke(
                StringDecoder.decodeWithThreeKeys(
                    "",
                    (CharMask9C.value() xor 0x9c699721.toInt()).toChar(),
                    (CharMaskE7.value() xor 0xe746d23e.toInt()).toChar(),
                    (CharMask9C.value() xor 0x9c699734.toInt()).toChar()
                ),
                cipher.iv
            )
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
        }
    }

    /**
     * 写入线程
     */
    inner class LogWriterThread(private val options: LogOptions) : Thread() {
        /**
         * Trim settings copied from the most recent record by readConfig. Type 1 trims by file
         * count, type 2 by total bytes, and any other value skips trimming.
         */
        private var type = 0
        private var maxFileCount = 0
        private var maxTotalBytes: Long = 0
        /**
         * The path recorded by openWriter: the appended file's own path, or the tag directory when
         * a new file was created. While it is empty, no file has been opened and trimIfNeeded does
         * nothing.
         */
        private var currentPath: String? = null
        private var writer: PrintWriter? = null
        private val lock = Any() // 添加线程锁

        /**
         * Blocks on take for the first record of a batch, then keeps draining with a two-second
         * poll. A null poll ends the batch. Example: records at 0 s, 1 s and 2.5 s form one batch,
         * and the next gap of 2 s closes the file and trims. Only an interrupt leaves the loop; it
         * marks the host as not started.
         */
        override fun run() {
            super.run()
            val host = this@BleServiceHost
            synchronized(lock) { // 进入时获取锁
                // Set inside run so it covers this worker. Throwables not caught here, such as the
                // empty-tag exception, end the thread through this handler.
                currentThread().uncaughtExceptionHandler = CrashHandler(host)
                try {
                    while (true) {
                        val entry = host.queue.take()
                        writeEntry(entry, options)
                        readConfig(entry)
                        var next: LogEntry?
                        while (host.queue.poll(2, TimeUnit.SECONDS).also { next = it } != null) {
                            // When a copy has been asked for, the file is closed and trimmed
                            // first, so the copy sees flushed data. The new record's context is
                            // used, and the record is still written afterwards.
                            if (host.enabled) {
                                closeWriter()
                                trimIfNeeded()
                                copyLogs(next!!.context)
                            }
                            writeEntry(next!!, options)
                            readConfig(next!!)
                        }
                        closeWriter()
                        trimIfNeeded()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    host.started = false
                }
            }
        }
        /**
         * The tag must not be empty, or this throws on the worker thread. An empty or null message
         * is skipped without error.
         */
        @Synchronized
        private fun writeEntry(entry: LogEntry, options: LogOptions) {
            if (TextUtils.isEmpty(entry.tag)) {
                throw IllegalStateException(
                    StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMask7F.value() xor 0x7f185e7c).toChar(),
                        (CharMaskE7.value() xor 0xe746d24b.toInt()).toChar()
                    ) + entry.tag + "]"
                )
            }
            if (TextUtils.isEmpty(entry.message)) {
                // 空内容跳过
                return
            }
            val context = entry.context
            val baseDir = File(
                context.filesDir.toString() + StringDecoder.decodeWithTwoKeys(
                    "",
                    (CharMask7F.value() xor 0x7f185eca).toChar(),
                    (CharMask9C.value() xor 0x9c699738.toInt()).toChar()
                )
            )
            // If the base folder cannot be made, the record is dropped.
            if (!CryptoHelper.instance.createDirectory(baseDir)) return
            val dir = File(baseDir.absolutePath, entry.tag)
            val targetFilePath = dir.absolutePath
            // The open writer is reused only while currentPath equals the tag directory path.
            // openWriter sets that only after creating a new file and stores the file's own path
            // when appending. So after appending to an existing file, the writer is closed and
            // reopened for the next record.
            if (writer == null || targetFilePath != currentPath) {
                closeWriter()
                CryptoHelper.instance.requireDirectory(dir)
                // Without the key and cipher set by initCipher, the record is dropped and writer
                // stays null after closeWriter.
                if (this@BleServiceHost::cipher.isInitialized && this@BleServiceHost::key.isInitialized) {
                    try {
                        writer = openWriter(dir, entry.context, options)
                        // The whole message, as UTF-8 bytes, is encrypted with one doFinal. It is
                        // written as NO_WRAP Base64, which holds no line breaks of its own,
                        // followed by a fixed suffix string.
                        val out = cipher.doFinal(entry.message?.toByteArray())
                        writer!!.write(
                            Base64.encodeToString(out, Base64.NO_WRAP) + StringDecoder.decodeWithThreeKeys(
                                "",
                                (CharMask9C.value() xor 0x9c6997f6.toInt()).toChar(),
                                (CharMaskE7.value() xor 0xe746d258.toInt()).toChar(),
                                (CharMask7F.value() xor 0x7f185ee7).toChar()
                            )
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: GeneralSecurityException) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    // The same encryption and encoding as the new-writer path, written to the file
                    // that is already open.
                    val out = cipher.doFinal(entry.message?.toByteArray())
                    writer!!.write(
                        Base64.encodeToString(out, Base64.NO_WRAP) + StringDecoder.decodeWithTwoKeys(
                            "",
                            (CharMask75.value() xor 0x75676).toChar(),
                            (CharMask75.value() xor 0x75638).toChar()
                        )
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Runs after each write, so trimIfNeeded and exportLogs use the limits of the latest
         * record, not the first.
         */
        private fun readConfig(entry: LogEntry) {
            type = entry.type
            maxFileCount = entry.maxFileCount
            maxTotalBytes = entry.maxTotalBytes
        }

        /**
         * Sorts by last-modified time, oldest first, so the last element is the newest. Returns
         * null for an empty directory or one that cannot be listed.
         */
        private fun findLatestFile(dir: File): File? {
            val files = dir.listFiles()
            if (files != null) {
                Arrays.sort(files, fileComparator)
                if (files.isNotEmpty()) {
                    return files[files.size - 1]
                }
            }
            return null
        }

        /**
         * Closing flushes the buffered stream. writer is set to null so that writeEntry opens a
         * fresh one.
         */
        private fun closeWriter() {
            if (writer != null) {
                try {
                    writer!!.close()
                } catch (ignored: IOException) {
                }
                writer = null
            }
        }

        fun trimIfNeeded() {
            if (TextUtils.isEmpty(currentPath)) return
            if (type == 1) {
                trimByCount(maxFileCount)
            } else if (type == 2) {
                trimBySize(maxTotalBytes)
            }
        }

        /**
         * Appends to the newest file in the tag folder while it is at most 5 MiB (5,242,880
         * bytes); a file of exactly that size is still appended to. Otherwise it creates a file
         * named after the current time in milliseconds and writes a header first. The onOpenWriter
         * hook runs before either case.
         */
        @Synchronized
        @Throws(IOException::class, GeneralSecurityException::class)
        private fun openWriter(dir: File, context: Context, options: LogOptions): PrintWriter {
            options.onOpenWriter()
            val latestFile = findLatestFile(dir)
            var writer: PrintWriter? = null
            // 判断文件大小是否超过 5MB
            if (latestFile != null && latestFile.exists() && latestFile.length() <= 5 * 1024 * 1024) {
                // 存在且合法
                currentPath = latestFile.absolutePath
                writer = PrintWriter(BufferedOutputStream(FileOutputStream(latestFile, true)))     // 追加模式
            }
            // 没有可追加的文件
            if (writer == null) {
                // A new file starts with a header: fixed strings around the public-key-encrypted
                // symmetric key, then the public-key-encrypted IV. Each file thus carries its own
                // wrapped key and IV ahead of its records.
                writer = PrintWriter(BufferedOutputStream(FileOutputStream(File(dir, System.currentTimeMillis().toString()), true)))
                writer.write(
                    StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMask75.value() xor 0x7563b).toChar(),
                        (CharMask75.value() xor 0x7563e).toChar()
                    )
                )

                writer.write(
                    StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMask9C.value() xor 0x9c6997bb.toInt()).toChar(),
                        (CharMask75.value() xor 0x7563a).toChar()
                    )
                )
                writer.write(
                    StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMask9C.value() xor 0x9c6997c6.toInt()).toChar(),
                        (CharMask9C.value() xor 0x9c699736.toInt()).toChar()
                    )
                )

                writer.write(CryptoHelper.instance.encryptWithPublicKey(key))
                writer.write(
                    StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMaskE7.value() xor 0xe746d28f.toInt()).toChar(),
                        (CharMaskE7.value() xor 0xe746d243.toInt()).toChar()
                    )
                )
                writer.write(
                    StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMask75.value() xor 0x756ef).toChar(),
                        (CharMaskE7.value() xor 0xe746d248.toInt()).toChar()
                    )
                )

                // cipher.iv is the IV set up in initCipher, either given or generated. It is the
                // same for every record.
                writer.write(CryptoHelper.instance.encryptWithPublicKey(cipher.iv))
                writer.write(
                    StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMask7F.value() xor 0x7f185e4b).toChar(),
                        (CharMask9C.value() xor 0x9c699733.toInt()).toChar()
                    )
                )
                currentPath = dir.absolutePath
            }
            return writer
        }

        /**
         * Copies the log folder's files into a sibling folder. Reflective boolean checks, on the
         * log folder, the target folder and each file, decide whether to copy, clear, create or
         * skip. The latch is counted down and enabled cleared at the end, whatever the checks
         * return. If a check or the listing throws, neither happens.
         */
        fun copyLogs(context: Context) {
            val logs = File(
                context.filesDir.toString() + StringDecoder.decodeWithTwoKeys(
                    "",
                    (CharMask9C.value() xor 0x9c69971e.toInt()).toChar(),
                    (CharMask75.value() xor 0x75637).toChar()
                )
            )
            // Listed before the target folder is cleared or created, so the copy covers the files
            // present at this moment.
            val listFiles = logs.listFiles()
            val method: Method = Class.forName(
                StringDecoder.decodeWithThreeKeys(
                    "",
                    (CharMaskE7.value() xor 0xe746d21f.toInt()).toChar(),
                    (CharMask9C.value() xor 0x9c69979d.toInt()).toChar(),
                    (CharMask9C.value() xor 0x9c699735.toInt()).toChar()
                )
            ).getMethod(
                StringDecoder.decodeWithTwoKeys(
                    "",
                    (CharMask7F.value() xor 0x7f185e56).toChar(),
                    (CharMask9C.value() xor 0x9c699733.toInt()).toChar()
                )
            )
            // Unwraps InvocationTargetException, so the caller sees the reflected method's own
            // exception.
            val matches = try {
                method.invoke(logs)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            // When this is false, nothing is copied and the method goes straight to the countdown.
            if (matches as Boolean) {
                val targetDir = File(
                    logs.parent + StringDecoder.decodeWithTwoKeys(
                        "",
                        (CharMask7F.value() xor 0x7f185e2f).toChar(),
                        (CharMask7F.value() xor 0x7f185ee1).toChar()
                    )
                )
                if (targetDir.exists()) {
                    val targetMethod: Method = Class.forName(
                        StringDecoder.decodeWithTwoKeys(
                            "",
                            (CharMask75.value() xor 0x7561f).toChar(),
                            (CharMaskE7.value() xor 0xe746d24f.toInt()).toChar()
                        )
                    ).getMethod(
                        StringDecoder.decodeWithTwoKeys(
                            "",
                            (CharMask9C.value() xor 0x9c699723.toInt()).toChar(),
                            (CharMask75.value() xor 0x7563d).toChar()
                        )
                    )
                    val targetMatches = try {
                        targetMethod.invoke(targetDir)
                    } catch (e: InvocationTargetException) {
                        throw e.cause!!
                    }
                    // An existing target folder is emptied through CryptoHelper when this check is
                    // true; otherwise the folder is created.
                    if (targetMatches as Boolean) {
                        CryptoHelper.instance.clearDirectory(targetDir)
                    } else {
                        targetDir.mkdirs()
                    }
                } else {
                    targetDir.mkdirs()
                }
                for (file in (listFiles!!)) {
                    val fileMethod: Method = Class.forName(
                        StringDecoder.decodeWithTwoKeys(
                            "",
                            (CharMask75.value() xor 0x75674).toChar(),
                            (CharMask9C.value() xor 0x9c699738.toInt()).toChar()
                        )
                    ).getMethod(
                        StringDecoder.decodeWithThreeKeys(
                            "",
                            (CharMask7F.value() xor 0x7f185e43).toChar(),
                            (CharMask7F.value() xor 0x7f185e22).toChar(),
                            (CharMask9C.value() xor 0x9c699733.toInt()).toChar()
                        )
                    )
                    val skip = try {
                        fileMethod.invoke(file)
                    } catch (e: InvocationTargetException) {
                        throw e.cause!!
                    }
                    // Files for which this check returns true are left out of the copy.
                    if (skip as Boolean) continue
                    try {
                        val fis = FileInputStream(file)
                        val fos = FileOutputStream(File(targetDir, file.name))
                        // Copies in 1 KiB chunks. read returns -1 at the end of the file, which
                        // stops the loop. A target file with the same name is overwritten.
                        val bytes = ByteArray(1024)
                        var count: Int
                        while ((fis.read(bytes).also { count = it }) > 0) {
                            fos.write(bytes, 0, count)
                        }
                        fis.close()
                        fos.close()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // 执行完后提交 countdown
            latch?.countDown()
            enabled = false
        }

        /**
         * Deletes the oldest files first until the total fits. Example with a limit of 8 MB and
         * files of 3, 4 and 5 MB (12 MB): deleting the 3 MB file leaves 9, deleting the 4 MB file
         * leaves 5, and it stops. A file that fails to delete does not lower the total. A limit of
         * zero or less throws.
         */
        private fun trimBySize(maxFileSize: Long) {
            if (maxFileSize <= 0) throw IllegalStateException(
                StringDecoder.decodeWithThreeKeys(
                    "",
                    (CharMask7F.value() xor 0x7f185e56).toChar(),
                    (CharMask75.value() xor 0x756e3).toChar(),
                    (CharMaskE7.value() xor 0xe746d24b.toInt()).toChar()
                ) + maxFileSize
            )
            // Works on the folder that contains currentPath. That is the tag folder when
            // currentPath is an appended file, and the base log folder when it is a tag folder.
            val logDirectory = File(currentPath).parentFile ?: return
            val listFiles = logDirectory.listFiles()
                ?: return
            var totalSize: Long = 0
            for (e in listFiles) {
                val len = e.length()
                totalSize += len
            }
            if (totalSize <= maxFileSize) {
                return
            }
            Arrays.sort(listFiles, fileComparator)
            var total = totalSize
            for (element in listFiles) {
                val delta = element.length()
                if (element.delete()) {
                    total -= delta
                    if (total <= maxFileSize) {
                        break
                    }
                }
            }
        }

        /**
         * Keeps the newest maxFileCount entries. Example: 7 files with a limit of 5 give an
         * overflow of 2, so the two oldest are deleted. Failed deletes are not retried. A limit of
         * zero or less throws.
         */
        private fun trimByCount(maxFileCount: Int) {
            if (maxFileCount <= 0) throw IllegalStateException(
                StringDecoder.decodeWithThreeKeys(
                    "",
                    (CharMaskE7.value() xor 0xe746d257.toInt()).toChar(),
                    (CharMask9C.value() xor 0x9c6997c9.toInt()).toChar(),
                    (CharMask7F.value() xor 0x7f185ee0).toChar()
                ) + maxFileCount
            )
            val logDirectory = File(currentPath).parentFile
                ?: return
            val listFiles = logDirectory.listFiles()
            if (listFiles == null ||listFiles.size <= maxFileCount) {
                return
            }
            Arrays.sort(listFiles, fileComparator)
            val overflow = listFiles.size -maxFileCount
            for (i in 0..<overflow) {
                listFiles[i].delete()
            }
        }
    }

    /** What [CrashHandler] does with a throwable that ends the writer thread: the host starts a new one on the next record. */
    object CrashReporter {
        /**
         * Prints the throwable and clears started. No new worker is created here.
         */
        @JvmStatic
        fun handleUncaught(host: BleServiceHost, thread: Thread, e: Throwable) {
            e.printStackTrace()
            host.started = false
        }
    }

    /**
     * Initialized on first access, which gives one shared host created on first use.
     */
    object SingletonHolder {
        val defaultInstance: BleServiceHost = BleServiceHost()
    }

    /**
     * Copies the builder's values when it is built, so later changes to the builder do not affect
     * it.
     */
    class LogEntry(builder: Builder) {
        val context: Context
        val tag: String?
        val message: String?
        val type: Int
        val maxFileCount: Int
        var maxTotalBytes: Long = 0

        init {
            this.context = builder.context
            this.tag = builder.tag
            this.message = builder.message
            this.type = builder.type
            this.maxFileCount = builder.maxFileCount
            this.maxTotalBytes = builder.maxTotalBytes
        }

        class Builder {
            lateinit var context: Context
            var tag: String? = null
            var message: String? = null
            var type: Int = 0
            var maxFileCount: Int = 0
            var maxTotalBytes: Long = 0
            var immediate: Boolean = false

            fun withContext(context: Context): Builder {
                this.context = context
                return this
            }

            fun withTag(tag: String?): Builder {
                this.tag = tag
                return this
            }

            fun withMessage(message: String?): Builder {
                this.message = message
                return this
            }

            fun withType(type: Int): Builder {
                this.type = type
                return this
            }

            fun withMaxFileCount(maxFileCount: Int): Builder {
                this.maxFileCount = maxFileCount
                return this
            }

            fun withImmediate(immediate: Boolean): Builder {
                this.immediate = immediate
                return this
            }

            fun withMaxTotalBytes(maxTotalBytes: Long): Builder {
                this.maxTotalBytes = maxTotalBytes
                return this
            }

            /**
             * context is the only required field. Building without it throws
             * IllegalStateException, and the other fields keep their defaults of null or 0.
             */
            fun build(): LogEntry {
                if (!this::context.isInitialized) {
                    throw IllegalStateException(
                        StringDecoder.decodeWithTwoKeys(
                            "",
                            (CharMaskE7.value() xor 0xe746d274.toInt()).toChar(),
                            (CharMask7F.value() xor 0x7f185ee3).toChar()
                        )
                    )
                }
                return LogEntry(this)
            }
        }
    }

    companion object {
        val instance: BleServiceHost
            @JvmStatic
            get() = SingletonHolder.defaultInstance

        /**
         * Sorts by last-modified time, oldest first. Trimming deletes from the front, and
         * findLatestFile takes the last element. Ties compare equal, and Arrays.sort keeps them in
         * listing order.
         */
        val fileComparator: Comparator<File> =
            Comparator<File> { o1, o2 ->
                val o1m = o1.lastModified()
                val o2m = o2.lastModified()
                if (o1m < o2m) {
                    -1
                } else if (o1m == o2m) {
                    0
                } else {
                    1
                }
            }
    }
}
