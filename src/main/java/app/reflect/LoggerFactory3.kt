/*
 * Caches one NamedLogger per class name, made on first request; locking the map keeps check and
 * insert together, so concurrent callers get the same instance.
 */
package app.reflect

import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.slf4j.Logger

object LoggerFactory3 {
    private val loggers: MutableMap<String, NamedLogger> = HashMap()
    @JvmStatic
    fun <T> getLogger(clazz: Class<T>): Logger {
        val name = clazz.name
        synchronized(loggers) { if (loggers.containsKey(name)) {
            return loggers.get(name) as Logger
        }
            loggers[name] = NamedLogger(name)
            return loggers[name] as Logger
        }
    }
}
