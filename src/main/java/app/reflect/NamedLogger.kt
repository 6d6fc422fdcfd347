/*
 * Connects the SLF4J Logger interface to FileLogger. Every trace, debug, info, warn and error
 * overload passes its message, format arguments or Throwable to a FileLogger method, along with a
 * ReaderToken built once from the logger name. Markers are accepted but never forwarded, so a
 * marked call and an unmarked call produce the same FileLogger call. Level checks without a marker
 * follow FileLogger.isEnabled, while every check that takes a marker answers false. The logging
 * methods forward without consulting either check, so any filtering is left to FileLogger or to
 * callers that test first.
 */
package app.reflect

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.slf4j.Marker

/**
 * The constructor name is the value getName reports, and it is also the input for the ReaderToken
 * and the SLF4J logger created below.
 */
class NamedLogger (name: String): Logger {
    private val loggerKey = name
    private var loggerName = name
    /**
     * Built once per instance and passed as the first argument of every FileLogger call in this
     * class.
     */
    private val core = ReaderToken(name)
    // Created for the name, but every log call below goes to FileLogger only.
    private val delegate = LoggerFactory.getLogger(name)
    /**
     * A getter rather than a stored value, so each unmarked isXxxEnabled call reads
     * FileLogger.isEnabled afresh and follows later changes to it.
     */
    private val isEnabled get() = FileLogger.isEnabled

    /**
     * Returns the constructor name, since nothing in this class reassigns loggerName.
     */
    override fun getName(): String {
        return loggerName
    }

    override fun isTraceEnabled(): Boolean {
        return isEnabled
    }

    /**
     * Answers false whatever FileLogger.isEnabled holds. Callers that guard marked trace calls
     * with this check therefore skip them, even though trace(marker, ...) would still forward.
     */
    override fun isTraceEnabled(marker: Marker?): Boolean {
        return   false
    }

    /**
     * Forwards unconditionally, because isTraceEnabled is not consulted here or in any other
     * logging method.
     */
    override fun trace(msg: String?) {
        FileLogger.logTraceLevel(core, msg )
    }

    override fun trace(format: String?, arg: Any?) {
        FileLogger.logTraceLevel(core, format, arg )
    }

    override fun trace(format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logTraceLevel(core, format, arg1,arg2 )
    }

    override fun trace(format: String?, vararg arguments: Any?) {
        // The spread operator passes each element as its own argument. Without it, FileLogger
        // would receive the whole array as a single format argument.
        FileLogger.logTraceLevel(core, format, *arguments )
    }

    /**
     * Calls that carry a Throwable go to the WithTrace method for their level rather than the
     * plain level method.
     */
    override fun trace(msg: String?, t: Throwable?) {
        FileLogger.logTraceWithTrace(core, msg, t )
    }

    /**
     * The marker is dropped, so this makes exactly the same FileLogger call as trace(msg).
     */
    override fun trace(marker: Marker?, msg: String?) {
        FileLogger.logTraceLevel(core, msg )
    }

    override fun trace(marker: Marker?, format: String?, arg: Any?) {
        FileLogger.logTraceLevel(core, format, arg )
    }

    override fun trace(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logTraceLevel(core, format, arg1,arg2 )
    }

    override fun trace(marker: Marker?, format: String?, vararg argArray: Any?) {
        FileLogger.logTraceLevel(core, format, *argArray )
    }

    override fun trace(marker: Marker?, msg: String?, t: Throwable?) {
        FileLogger.logTraceWithTrace(core, msg,t )
    }

    override fun isDebugEnabled(): Boolean {
        return isEnabled
    }

    override fun isDebugEnabled(marker: Marker?): Boolean {
        return false
    }

    /**
     * Debug calls without a Throwable are handed to FileLogger.logInfo, while the Throwable
     * overloads below go to logDebugWithTrace.
     */
    override fun debug(msg: String?) {
        FileLogger.logInfo(core, msg )
    }

    override fun debug(format: String?, arg: Any?) {
        FileLogger.logInfo(core, format, arg )
    }

    override fun debug(format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logInfo(core, format, arg1,arg2 )
    }

    override fun debug(format: String?, vararg arguments: Any?) {
        FileLogger.logInfo(core, format, *arguments )
    }

    override fun debug(msg: String?, t: Throwable?) {
        FileLogger.logDebugWithTrace(core, msg, t )
    }

    override fun debug(marker: Marker?, msg: String?) {
        FileLogger.logInfo(core, msg )
    }

    override fun debug(marker: Marker?, format: String?, arg: Any?) {
        FileLogger.logInfo(core, format, arg )
    }

    override fun debug(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logInfo(core, format, arg1,arg2 )
    }

    override fun debug(marker: Marker?, format: String?, vararg argArray: Any?) {
        FileLogger.logInfo(core, format, *argArray )
    }

    override fun debug(marker: Marker?, msg: String?, t: Throwable?) {
        FileLogger.logDebugWithTrace(core, msg,t )
    }

    /**
     * Like the other unmarked level checks, this mirrors FileLogger.isEnabled, so switching
     * FileLogger off reports every level as disabled to callers that check first.
     */
    override fun isInfoEnabled(): Boolean {
        return isEnabled
    }

    override fun isInfoEnabled(marker: Marker?): Boolean {
        return  false
    }

    override fun info(msg: String?) {
        FileLogger.logInfoLevel(core, msg )
    }

    override fun info(format: String?, arg: Any?) {
        FileLogger.logInfoLevel(core, format, arg )
    }

    override fun info(format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logInfoLevel(core, format, arg1,arg2 )
    }

    override fun info(format: String?, vararg arguments: Any?) {
        FileLogger.logInfoLevel(core, format, *arguments )
    }

    override fun info(msg: String?, t: Throwable?) {
        FileLogger.logInfoWithTrace(core, msg,t )
    }

    override fun info(marker: Marker?, msg: String?) {
        FileLogger.logInfoLevel(core, msg )
    }

    override fun info(marker: Marker?, format: String?, arg: Any?) {
        FileLogger.logInfoLevel(core, format, arg )
    }

    override fun info(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logInfoLevel(core, format, arg1,arg2 )
    }

    override fun info(marker: Marker?, format: String?, vararg argArray: Any?) {
        FileLogger.logInfoLevel(core, format, *argArray )
    }

    override fun info(marker: Marker?, msg: String?, t: Throwable?) {
        FileLogger.logInfoWithTrace(core, msg,t )
    }

    override fun isWarnEnabled(): Boolean {
        return isEnabled
    }

    override fun isWarnEnabled(marker: Marker?): Boolean {
        return false
    }

    override fun warn(msg: String?) {
        FileLogger.logWarnLevel(core, msg )
    }

    override fun warn(format: String?, arg: Any?) {
        FileLogger.logWarnLevel(core, format, arg )
    }

    /**
     * This vararg overload comes before the two-argument one in the file. Kotlin overload
     * resolution still prefers the non-vararg form for exactly two arguments, so the order here
     * does not change which method runs.
     */
    override fun warn(format: String?, vararg arguments: Any?) {
        FileLogger.logWarnLevel(core, format, *arguments )
    }

    override fun warn(format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logWarnLevel(core, format, arg1, arg2 )
    }

    override fun warn(msg: String?, t: Throwable?) {
        FileLogger.logWarnWithTrace(core, msg,t )
    }

    override fun warn(marker: Marker?, msg: String?) {
        FileLogger.logWarnLevel(core, msg )
    }

    override fun warn(marker: Marker?, format: String?, arg: Any?) {
        FileLogger.logWarnLevel(core, format, arg )
    }

    override fun warn(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logWarnLevel(core, format, arg1,arg2 )
    }

    override fun warn(marker: Marker?, format: String?, vararg argArray: Any?) {
        FileLogger.logWarnLevel(core, format, *argArray )
    }

    override fun warn(marker: Marker?, msg: String?, t: Throwable?) {
        FileLogger.logWarnWithTrace(core, msg,t )
    }

    override fun isErrorEnabled(): Boolean {
        return isEnabled
    }

    override fun isErrorEnabled(marker: Marker?): Boolean {
        return false
    }

    override fun error(msg: String?) {
        FileLogger.logErrorLevel(core, msg )
    }

    override fun error(format: String?, arg: Any?) {
        FileLogger.logErrorLevel(core, format, arg )
    }

    override fun error(format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logErrorLevel(core, format, arg1,arg2 )
    }

    override fun error(format: String?, vararg arguments: Any?) {
        FileLogger.logErrorLevel(core, format, *arguments )
    }

    /**
     * Errors with a Throwable go to FileLogger.logWithTrace, whose name carries no level, unlike
     * the WithTrace methods used by the other levels.
     */
    override fun error(msg: String?, t: Throwable?) {
        FileLogger.logWithTrace(core, msg,t )
    }

    override fun error(marker: Marker?, msg: String?) {
        FileLogger.logErrorLevel(core, msg )
    }

    override fun error(marker: Marker?, format: String?, arg: Any?) {
        FileLogger.logErrorLevel(core, format, arg )
    }

    override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        FileLogger.logErrorLevel(core, format, arg1,arg2 )
    }

    override fun error(marker: Marker?, format: String?, vararg argArray: Any?) {
        FileLogger.logErrorLevel(core, format, *argArray )
    }

    /**
     * Mirrors error(msg, t) and discards the marker.
     */
    override fun error(marker: Marker?, msg: String?, t: Throwable?) {
        FileLogger.logWithTrace(core, msg,t )
    }
}
