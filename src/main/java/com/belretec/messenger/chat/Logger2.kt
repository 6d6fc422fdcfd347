/*
 * Sends log messages to the Android log through Log.println, filtered by a single level held in
 * the object. Each call first renders any throwable's stack trace, then appends the message, then
 * decides by level and priority whether the text is printed.
 */
package com.belretec.messenger.chat

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object Logger2 {
    /**
     * This is shared mutable state read on every log call, so changing it affects all later calls.
     * It starts at ALL, so nothing is filtered by default.
     */
    var level: LogLevel2 = LogLevel2.ALL

    fun log(priority: Int, customTag: String, message: String, t: Throwable?) {
        val sb = StringBuilder()
        // The trace is written into a StringWriter through a PrintWriter and flushed so the
        // buffered text is present before it is copied. In the output, the trace comes before the
        // message.
        if (t != null) {
            val sw = StringWriter()
            var pw = PrintWriter(sw)
            t.printStackTrace(pw)
            pw.flush()
            sb.append("\n Throwable: ").append(sw.toString())
        }

        // NONE drops everything, WARNING keeps errors and warnings, and ERROR keeps errors only.
        when (this.level) {
            LogLevel2.NONE -> {
            }
            LogLevel2.ALL -> {
                var actualTag = customTag
                if (actualTag == "DixaLog") {
                    actualTag = "DixaLog"
                }
                if (message.isNotEmpty()) {
                    sb.append(message)
                }
                var out = sb.toString()
                Log.println(priority, actualTag, out)
            }
            LogLevel2.WARNING -> {
                // Example: a Log.INFO call is dropped here, while Log.WARN and Log.ERROR calls are
                // printed.
                if ((priority == Log.ERROR) || (priority == Log.WARN)) {
                    var actualTag = customTag
                    if (actualTag == "DixaLog") {
                        actualTag = "DixaLog"
                    }
                    if (message.isNotEmpty()) {
                        sb.append(message)
                    }
                    var out2 = sb.toString()
                    Log.println(priority, actualTag, out2)
                }
            }
            LogLevel2.ERROR -> {
                // Warnings are dropped here, unlike at the WARNING level.
                if (priority == Log.ERROR) {
                    var actualTag = customTag
                    if (actualTag == "DixaLog") {
                        actualTag = "DixaLog"
                    }
                    if (message.isNotEmpty()) {
                        sb.append(message)
                    }
                    var out3 = sb.toString()
                    Log.println(priority, actualTag, out3)
                }
            }
        }
    }
}
