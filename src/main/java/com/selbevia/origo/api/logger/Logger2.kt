package com.selbevia.origo.api.logger

import android.content.Context

/** The settings of the SDK's secure log: level, file, rotation and formatter. */
class Logger2 private constructor(val config: Config) {

    class Config(context: Context) {
        val context: Context = context.applicationContext
        /** The lowest level written: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
        var mode: Int = 0
        /** The tag of entries logged without one. */
        var defaultText: String = context.packageName
        var writer: Any? = null
        var enabled: Boolean = true
        var formatter: LogFormatter? = null
        var logOptions: Any? = null
        /** The rotation policy that FileLogger applies. */
        var policy: Int = 0
        var maxBackups: Int = 3
        var maxTotalSize: Long = 15L * 1024 * 1024
        var fileName: String = "origo.log"

        fun build(): Logger2 = Logger2(this)
    }
}
