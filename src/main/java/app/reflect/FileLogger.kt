/*
 * Keeps the log settings given to setup and turns each log call into a file record for
 * BleServiceHost. Every log method goes through log, which drops the record unless setup has run,
 * logging is enabled and the level is at least the configured one. The text is filled in from its
 * arguments, gets any stack trace, is shaped by the config's formatter if there is one, then is
 * queued on the host. Before setup, log calls do nothing and getLink returns an empty list.
 */
package app.reflect

import android.content.Context
import android.util.Log
import java.io.File
import org.slf4j.helpers.MessageFormatter

/**
 * The SDK's log file, which [NamedLogger] writes to: once [setup] and enabled, each record is
 * formatted by the config's formatter and handed to [BleServiceHost]'s writer thread.
 * The host writes only after its cipher is set up; the log's key and cipher name are hidden, so
 * nothing here sets it up.
 */
object FileLogger {
    /**
     * Stays null until setup; while it is null, log returns at once.
     */
    private var config: LogConfig? = null

    /**
     * Volatile, so a setEnabled call on one thread is seen by the threads that log.
     */
    @Volatile
    private var enabled = false

    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Handed to the host with each record; verifyLifecycle throws IllegalStateException if setup
     * has not run.
     */
    private val options = object : LogOptions {
        override fun verifyLifecycle() {
            checkNotNull(config) { "FileLogger is not set up" }
        }

        override fun onOpenWriter() = verifyLifecycle()
    }

    @JvmStatic
    fun setup(config: LogConfig) {
        this.config = config
        // Replaces any earlier setEnabled value with the builder's flag.
        enabled = config.builder.enabled
    }

    /** The lines of the log files written so far, after the host has flushed them. */
    @JvmStatic
    fun getLink(context: Context): MessageList {
        BleServiceHost.instance.exportLogs(context)
        val list = MessageList()
        val builder = config?.builder ?: return list
        // Walks logDir/name recursively and keeps only files; lines are added in the order of the
        // host's comparator.
        File(builder.logDir, builder.name).walk().filter { it.isFile }.sortedWith(BleServiceHost.fileComparator)
            .forEach { list.messages.addAll(it.readLines()) }
        return list
    }

    @JvmStatic
    fun logTraceLevel(token: ReaderToken, format: String?, vararg args: Any?) = log(0, "TRACE", token, format, args, null)

    @JvmStatic
    fun logTraceWithTrace(token: ReaderToken, msg: String?, t: Throwable?) = log(0, "TRACE", token, msg, null, t)

    @JvmStatic
    fun logInfo(token: ReaderToken, format: String?, vararg args: Any?) = log(1, "DEBUG", token, format, args, null)

    @JvmStatic
    fun logDebugWithTrace(token: ReaderToken, msg: String?, t: Throwable?) = log(1, "DEBUG", token, msg, null, t)

    @JvmStatic
    fun logInfoLevel(token: ReaderToken, format: String?, vararg args: Any?) = log(2, "INFO", token, format, args, null)

    @JvmStatic
    fun logInfoWithTrace(token: ReaderToken, msg: String?, t: Throwable?) = log(2, "INFO", token, msg, null, t)

    @JvmStatic
    fun logWarnLevel(token: ReaderToken, format: String?, vararg args: Any?) = log(3, "WARN", token, format, args, null)

    @JvmStatic
    fun logWarnWithTrace(token: ReaderToken, msg: String?, t: Throwable?) = log(3, "WARN", token, msg, null, t)

    @JvmStatic
    fun logErrorLevel(token: ReaderToken, format: String?, vararg args: Any?) = log(4, "ERROR", token, format, args, null)

    @JvmStatic
    fun logWithTrace(token: ReaderToken, msg: String?, t: Throwable?) = log(4, "ERROR", token, msg, null, t)

    private fun log(level: Int, levelName: String, token: ReaderToken, format: String?, args: Array<out Any?>?, t: Throwable?) {
        val builder = config?.builder ?: return
        // Levels run TRACE 0 to ERROR 4; with builder.level 2, TRACE and DEBUG records are dropped
        // and INFO, WARN and ERROR are kept.
        if (!isEnabled || level < builder.level) return
        // args is null only for the WithTrace methods, so their text is used as it is, with no
        // placeholder filling.
        var message = if (args == null) format else MessageFormatter.arrayFormat(format, arrayOf(*args)).message
        if (t != null) message += "\n" + Log.getStackTraceString(t)
        val now = System.currentTimeMillis()
        val body = builder.formatter?.buildBody(now, token.token, levelName, message) ?: message
        BleServiceHost.instance.enqueueLog(
            builder.context, builder.name, token.token, body, builder.rotationType,
            builder.maxFiles, builder.maxTotalSize, false, options
        )
    }
}
