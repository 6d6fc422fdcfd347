/*
 * Wraps Logger2.log with one function per Android Log priority, using the default tag "DixaLog".
 * Only debug, warn and error accept a custom tag, and only warn and error accept a throwable.
 */
package com.belretec.messenger.chat

import android.util.Log

object Logger3 {

  fun debug(
    message: String,
    customTag: String = "DixaLog"
  ) = Logger2.log(Log.DEBUG, customTag, message, null)

  fun verbose(message: String) = Logger2.log(Log.VERBOSE, "DixaLog", message, null)

  @Suppress("SameParameterValue")
  fun info(message: String) = Logger2.log(Log.INFO, "DixaLog", message, null)

  fun warn(
    message: String,
    customTag: String = "DixaLog",
    withExecption: Exception? = null
  ) = Logger2.log(Log.WARN, customTag, message, withExecption)

  fun error(
    message: String = "",
    customTag: String = "DixaLog",
    withException: Throwable? = null
  ) = Logger2.log(Log.ERROR, customTag, message, withException)
}
