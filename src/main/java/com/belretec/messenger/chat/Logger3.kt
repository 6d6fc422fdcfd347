package com.belretec.messenger.chat

import android.util.Log

/**
 * Every level goes through LogPrinter with tag "DixaLog" by default. Only debug, warn and error
 * accept a custom tag.
 */
object Logger3 {

  fun debug(
    message: String,
    customTag: String = "DixaLog"
  ) = LogPrinter.log(Log.DEBUG, customTag, message, null)

  fun verbose(message: String) = LogPrinter.log(Log.VERBOSE, "DixaLog", message, null)

  @Suppress("SameParameterValue")
  fun info(message: String) = LogPrinter.log(Log.INFO, "DixaLog", message, null)

  fun warn(
    message: String,
    customTag: String = "DixaLog",
    withExecption: Exception? = null
  ) = LogPrinter.log(Log.WARN, customTag, message, withExecption)

  fun error(
    message: String = "",
    customTag: String = "DixaLog",
    withException: Throwable? = null
  ) = LogPrinter.log(Log.ERROR, customTag, message, withException)
}
