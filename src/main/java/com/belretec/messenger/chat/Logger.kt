/*
 * Routes every log call in the code to one function, log(priority, message, tag, throwable), which
 * fills in a missing tag and message before handing off to Logger2. The other overloads only fix a
 * priority or supply defaults. For example, warning("x") becomes log(Log.WARN, "x", null, null),
 * which reaches Logger2 with the default tag.
 */
package com.belretec.messenger.chat

import android.util.Log

/**
 * The messenger's log calls, in the forms its code uses: each goes to Logger2, which filters by
 * the configured level and prints with the "DixaLog" tag unless a tag is given.
 */
object Logger {
    private const val TAG = "DixaLog"

    /**
     * The single exit point: a null tag becomes TAG and a null message becomes an empty string, so
     * Logger2 always receives non-null text.
     */
    @JvmStatic
    fun log(priority: Int, message: String?, tag: String?, throwable: Throwable?) =
        Logger2.log(priority, tag ?: TAG, message ?: "", throwable)

    @JvmStatic
    fun log(message: String, priority: Int = Log.DEBUG, tag: String? = null, throwable: Throwable? = null) =
        log(priority, message, tag, throwable)

    @JvmStatic
    fun logAtLevel(priority: Int, message: String?, tag: String?, throwable: Throwable?) =
        log(priority, message, tag, throwable)

    @JvmStatic
    fun dixaLoge(priority: Int, message: String?, tag: String?, throwable: Throwable?) =
        log(priority, message, tag, throwable)

    @JvmStatic
    fun e(priority: Int, message: String?, tag: String?, throwable: Throwable?) =
        log(priority, message, tag, throwable)

    /**
     * This is told apart from the Int-first e above by its first parameter's type. Java callers
     * must pass the tag and the throwable explicitly.
     */
    @JvmStatic
    fun e(message: String, tag: String? = null, throwable: Throwable? = null) =
        log(Log.ERROR, message, tag, throwable)

    @JvmStatic
    fun error(message: String, throwable: Throwable? = null) = log(Log.ERROR, message, null, throwable)

    @JvmStatic
    fun logE(message: String) = log(Log.ERROR, message, null, null)

    @JvmStatic
    fun w(message: String, throwable: Throwable? = null) = log(Log.WARN, message, null, throwable)

    @JvmStatic
    fun warning(message: String) = log(Log.WARN, message, null, null)

    @JvmStatic
    fun info(message: String) = log(Log.INFO, message, null, null)

    @JvmStatic
    fun debug(message: String) = log(Log.DEBUG, message, null, null)

    /**
     * Logs at the same INFO priority as info, so the two differ only in name.
     */
    @JvmStatic
    fun breadcrumbs(message: String) = log(Log.INFO, message, null, null)
}
