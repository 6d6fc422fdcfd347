/*
 * Holds logging settings gathered by a builder, which checks them only when logging is enabled and
 * then wraps itself in a LogConfig. When no formatter is given, build() supplies
 * DefaultLogFormatter. That formatter turns a timestamp into a dated file path and a record line
 * carrying pid and tid. It keeps its date formatters and Date object per thread.
 */
package app.reflect

import android.content.Context
import android.os.Process
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogConfig private constructor(val builder: Builder) {
    class Builder(context: Context) {
        /**
         * Defaults to the app label from CryptoHelper; build() reads the label again if name has
         * been set empty.
         */
        var name = CryptoHelper.instance.getAppLabel(context)
        /**
         * Points inside the app's internal files directory, with a suffix appended.
         */
        var logDir = context.filesDir.toString() + StringDecoder.decodeTriple("", (0x75689 xor SeedMixRandom.nextInt()).toChar(),  (0x756e4 xor SeedMixRandom.nextInt()).toChar(), (0x7f185ee0 xor XorShiftRandom.nextInt()).toChar())
        var level: Int = 0
        var formatter: RequestBuilder? = null
        var rotationType = ROTATION_FILE
        var maxFiles = 3
        /**
         * 1024 * 1024 * 5 = 5,242,880 bytes; the total limit below is three times that, 15,728,640
         * bytes.
         */
        var maxFileSize = (1024 * 1024 * 5).toLong()
        var maxTotalSize = (1024 * 1024 * 15).toLong()
        var enabled = false
        /**
         * Keeps the application context, not the one passed in, so a short-lived context such as
         * an Activity is not retained.
         */
        var context: Context = context.applicationContext
        fun withLevel(level: Int): Builder {
            this.level = level
            return this
        }

        fun withFormatter(formatter: RequestBuilder?): Builder {
            this.formatter = formatter
            return this
        }

        fun withRotationType(type: Int): Builder {
            rotationType = type
            return this
        }

        fun withMaxFiles(maxFiles: Int): Builder {
            this.maxFiles = maxFiles
            return this
        }

        /**
         * The setter takes an Int, so through it the limit cannot exceed Int.MAX_VALUE bytes, even
         * though the field is a Long.
         */
        fun withMaxFileSize(maxSize: Int): Builder {
            maxFileSize = maxSize.toLong()
            return this
        }

        fun withMaxTotalSize(maxTotalSize: Long): Builder {
            this.maxTotalSize = maxTotalSize
            return this
        }

        fun withEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun withName(name: String): Builder {
            this.name = name
            return this
        }

        /**
         * Defaults and checks apply only when enabled is true. A disabled config can keep a null
         * formatter and any rotation values.
         */
        fun build(): LogConfig {
            if (TextUtils.isEmpty(name)) {
                name = CryptoHelper.instance.getAppLabel(context)
            }
            if (enabled) {
                if (formatter == null) formatter = DefaultLogFormatter()
                // ROTATION_FILE needs maxFiles > 0 and ROTATION_SIZE needs maxTotalSize > 0. Any
                // other value such as 0 or 3 passes unchecked, while -1 throws with the value
                // appended to the message.
                when (rotationType) {
                    ROTATION_FILE -> {
                        require(maxFiles > 0) {
                            StringDecoder.decodePair("", (0x7560c xor SeedMixRandom.nextInt()).toChar(), (0x7f185ee1 xor XorShiftRandom.nextInt()).toChar()).toString()
                        }
                    }
                    ROTATION_SIZE -> {
                        require(maxTotalSize > 0) {
                            StringDecoder.decodeTriple("", (0xe746d217.toInt() xor LaggedRandom.nextInt()).toChar(), (0x7f185ea0 xor XorShiftRandom.nextInt()).toChar(), (0x7563e xor SeedMixRandom.nextInt()).toChar()).toString()
                        }
                    }
                    // only negative rotation types are rejected
                    else -> if (rotationType < 0) throw IllegalArgumentException(StringBuilder(StringDecoder.decodeTriple("", (0x9c699783.toInt() xor WordStateRandom.nextInt()).toChar(), (0x9c699737.toInt() xor WordStateRandom.nextInt()).toChar(), (0x7563d xor SeedMixRandom.nextInt()).toChar())).append(
                            rotationType
                        ).toString())
                }
            }
            // The config keeps a reference to this same builder, so setter calls made after
            // build() still change what the config reads.
            return LogConfig(this)
        }
    }

    /**
     * 默认日志格式实现
     * 记录中包含pid和tid
     */
    class DefaultLogFormatter : RequestBuilder {
        /**
         * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
         * sharing one.
         */
        private val recordFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat(StringDecoder.decodePair("", (0x7562e xor SeedMixRandom.nextInt()).toChar(), (0x7f185eed xor XorShiftRandom.nextInt()).toChar()), Locale.ENGLISH)
            }
        }
        private val dateFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat(StringDecoder.decodePair("", (0xe746d246.toInt() xor LaggedRandom.nextInt()).toChar(), (0xe746d242.toInt() xor LaggedRandom.nextInt()).toChar()), Locale.ENGLISH)
            }
        }
        /**
         * One Date per thread is reused. buildPath and buildBody each set its time before
         * formatting, so no stale value leaks between calls.
         */
        private val date = object : ThreadLocal<Date>() {
            override fun initialValue(): Date {
                return Date()
            }
        }
        private val recordPattern = StringDecoder.decodePair("", (0x9c69976f.toInt() xor WordStateRandom.nextInt()).toChar(), (0xe746d24d.toInt() xor LaggedRandom.nextInt()).toChar())
        /**
         * Formats the day part of the timestamp and appends a fixed suffix to form the log file
         * name.
         */
        override fun buildPath(timestamp: Long): String {
            date.get().time = timestamp
            return dateFormat.get().format(date.get()) + StringDecoder.decodePair("", (0xe746d2a0.toInt() xor LaggedRandom.nextInt()).toChar(), (0xe746d249.toInt() xor LaggedRandom.nextInt()).toChar())
        }

        override fun buildBody(timestamp: Long, tag: String?, level: String?, message: String?): String {
            date.get().time = timestamp
            // Six arguments fill recordPattern in order: formatted time, process id, calling
            // thread id, tag, level and message. The fixed English locale keeps numbers and text
            // consistent across devices.
            return String.format(Locale.ENGLISH, recordPattern, recordFormat.get().format(date.get()), Process.myPid(), Process.myTid(), tag, level, message)
        }

    }

    companion object {
        const val ROTATION_FILE = 1
        const val ROTATION_SIZE = 2
    }

}
