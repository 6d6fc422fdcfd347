/*
 * Implements the SLF4J Logger interface by forwarding each call to one of two loggers chosen at
 * construction. Every log-writing overload goes to the logger obtained from a LoggerSource when
 * there is one, and otherwise to the standard SLF4J logger for the same class. Level queries and
 * the name never consult the source logger: they come from the class logger and the class itself.
 * The choice is made once, so no call order is required after construction.
 */
package app.reflect

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.slf4j.Marker

/**
 * logClass names both loggers; logSource may be null, and then every message goes to the class
 * logger.
 */
class GatedLogger<T>(
    val logClass: Class<T>,
    logSource: LoggerSource?
) : Logger {

  /**
   * Created eagerly even when a sink logger exists, because it still answers every isXxxEnabled
   * query.
   */
  private val delegate: Logger = LoggerFactory.getLogger(logClass)
  /**
   * Looked up once for the same class; null when logSource is null, and it keeps that value for
   * the life of this instance.
   */
  private val sinkLogger: Logger? = logSource?.getLogger(logClass)

  // Sends the call to the sink logger when one exists, otherwise to the class logger.
  private inline fun withSinkLogger(block: Logger.() -> Unit) {
    // Because block returns Unit, which is non-null, the elvis branch runs only when sinkLogger is
    // null, so each call reaches exactly one logger and never both.
    sinkLogger?.block() ?: delegate.block()
  }

  /**
   * Reports the class's fully qualified name instead of asking either logger, so the name is the
   * same whichever logger receives messages.
   */
  override fun getName(): String = logClass.name

  /**
   * Level checks read the class logger's configuration even when messages go to the sink, so a
   * caller that guards with isTraceEnabled is gated by the class logger's trace level.
   */
  override fun isTraceEnabled(): Boolean = delegate.isTraceEnabled

  override fun isTraceEnabled(marker: Marker?): Boolean = delegate.isTraceEnabled(marker)

  override fun isDebugEnabled(): Boolean = delegate.isDebugEnabled

  override fun isDebugEnabled(marker: Marker?): Boolean = delegate.isDebugEnabled(marker)

  override fun isInfoEnabled(): Boolean = delegate.isInfoEnabled

  override fun isInfoEnabled(marker: Marker?): Boolean = delegate.isInfoEnabled(marker)

  override fun isWarnEnabled(): Boolean = delegate.isWarnEnabled

  override fun isWarnEnabled(marker: Marker?): Boolean = delegate.isWarnEnabled(marker)

  override fun isErrorEnabled(): Boolean = delegate.isErrorEnabled

  override fun isErrorEnabled(marker: Marker?): Boolean = delegate.isErrorEnabled(marker)

  override fun trace(msg: String?) = withSinkLogger { trace(msg) }

  override fun trace(format: String?, arg: Any?) = withSinkLogger { trace(format, arg) }

  override fun trace(format: String?, arg1: Any?, arg2: Any?) = withSinkLogger { trace(format, arg1, arg2) }

  /**
   * The spread operator passes the caller's array on as separate varargs. Without it the chosen
   * logger would receive the whole array as one argument, and the first placeholder would get the
   * array itself.
   */
  override fun trace(format: String?, vararg arguments: Any?) = withSinkLogger { trace(format, *arguments) }

  override fun trace(msg: String?, t: Throwable?) = withSinkLogger { trace(msg, t) }

  /**
   * Marker overloads pass the marker through unchanged, so any marker-based filtering happens in
   * whichever logger is chosen.
   */
  override fun trace(marker: Marker?, msg: String?) = withSinkLogger { trace(marker, msg) }

  override fun trace(marker: Marker?, format: String?, arg: Any?) = withSinkLogger { trace(marker, format, arg) }

  override fun trace(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) =
      withSinkLogger { trace(marker, format, arg1, arg2) }

  override fun trace(marker: Marker?, format: String?, vararg argArray: Any?) =
      withSinkLogger { trace(marker, format, *argArray) }

  override fun trace(marker: Marker?, msg: String?, t: Throwable?) = withSinkLogger { trace(marker, msg, t) }

  /**
   * Debug overloads route exactly like trace. No level check is done here, so the receiving logger
   * decides whether anything is written.
   */
  override fun debug(msg: String?) = withSinkLogger { debug(msg) }

  override fun debug(arg: String?, arg1: Any?) = withSinkLogger { debug(arg, arg1) }

  override fun debug(arg: String?, arg1: Any?, arg2: Any?) = withSinkLogger { debug(arg, arg1, arg2) }

  override fun debug(msg: String?, vararg arguments: Any?) = withSinkLogger { debug(msg, *arguments) }

  override fun debug(msg: String?, t: Throwable?) = withSinkLogger { debug(msg, t) }

  override fun debug(marker: Marker?, msg: String?) = withSinkLogger { debug(marker, msg) }

  override fun debug(marker: Marker?, format: String?, arg: Any?) = withSinkLogger { debug(marker, format, arg) }

  override fun debug(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) =
      withSinkLogger { debug(marker, format, arg1, arg2) }

  override fun debug(marker: Marker?, format: String?, vararg arguments: Any?) =
      withSinkLogger { debug(marker, format, *arguments) }

  override fun debug(marker: Marker?, msg: String?, t: Throwable?) = withSinkLogger { debug(marker, msg, t) }

  override fun info(msg: String?) = withSinkLogger { info(msg) }

  override fun info(format: String?, arg: Any?) = withSinkLogger { info(format, arg) }

  override fun info(format: String?, arg1: Any?, arg2: Any?) = withSinkLogger { info(format, arg1, arg2) }

  override fun info(format: String?, vararg arguments: Any?) = withSinkLogger {
    info(format, *arguments)
  }

  override fun info(msg: String?, t: Throwable?) = withSinkLogger { info(msg, t) }

  override fun info(marker: Marker?, msg: String?) = withSinkLogger { info(marker, msg) }

  override fun info(marker: Marker?, format: String?, arg: Any?) = withSinkLogger { info(marker, format, arg) }

  override fun info(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) =
      withSinkLogger { info(marker, format, arg1, arg2) }

  override fun info(marker: Marker?, format: String?, vararg arguments: Any?) =
      withSinkLogger { info(marker, format, *arguments) }

  override fun info(marker: Marker?, msg: String?, t: Throwable?) = withSinkLogger { info(marker, msg, t) }

  override fun warn(msg: String?) = withSinkLogger { warn(msg) }

  override fun warn(format: String?, arg: Any?) = withSinkLogger { warn(format, arg) }

  override fun warn(format: String?, arg1: Any?, arg2: Any?) = withSinkLogger { warn(format, arg1, arg2) }

  override fun warn(format: String?, vararg arguments: Any?) = withSinkLogger {
    warn(format, *arguments)
  }

  override fun warn(msg: String?, t: Throwable?) = withSinkLogger { warn(msg, t) }

  override fun warn(marker: Marker?, msg: String?) = withSinkLogger { warn(marker, msg) }

  override fun warn(marker: Marker?, format: String?, arg: Any?) = withSinkLogger { warn(marker, format, arg) }

  override fun warn(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) =
      withSinkLogger { warn(marker, format, arg1, arg2) }

  override fun warn(marker: Marker?, format: String?, vararg arguments: Any?) =
      withSinkLogger { warn(marker, format, *arguments) }

  override fun warn(marker: Marker?, msg: String?, t: Throwable?) = withSinkLogger { warn(marker, msg, t) }

  override fun error(msg: String?) = withSinkLogger {
    error(msg)
  }

  override fun error(format: String?, arg: Any?) = withSinkLogger {
    error(format, arg)
  }

  override fun error(format: String?, arg1: Any?, arg2: Any?) = withSinkLogger {
    error(format, arg1, arg2)
  }

  /**
   * As with the other vararg forms, the array is spread: a call like error("{} of {}", a, b, c)
   * resolves to this overload and forwards all three values.
   */
  override fun error(format: String?, vararg arguments: Any?) = withSinkLogger {
    error(format, *arguments)
  }

  override fun error(msg: String?, t: Throwable?) = withSinkLogger { error(msg, t) }

  override fun error(marker: Marker?, msg: String?) = withSinkLogger { error(marker, msg) }

  override fun error(marker: Marker?, format: String?, arg: Any?) = withSinkLogger {
    error(marker, format, arg)
  }

  override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) =
      withSinkLogger { error(marker, format, arg1, arg2) }

  override fun error(marker: Marker?, format: String?, vararg arguments: Any?) =
      withSinkLogger { error(marker, format, *arguments) }

  /**
   * The throwable is forwarded as its own parameter, so the chosen logger can record its stack
   * trace instead of formatting it into the message text.
   */
  override fun error(marker: Marker?, msg: String?, t: Throwable?) = withSinkLogger {
    error(marker, msg, t)
  }
}
