/*
 * Caches one logger per class name, built with whatever config is set at first request; later
 * setSharedConfig calls don't reach loggers already cached.
 */
package app.reflect

import java.util.HashMap
import org.slf4j.Logger

object LoggerRegistry {
    var config: LoggerFactory2? = null
    private val loggers = HashMap<String, Logger>()

    @JvmStatic
    @Synchronized
    fun <T> getLogger(clazz: Class<T>): Logger {
        val key = clazz.name
        if (!loggers.containsKey(key)) {
            loggers[key] = GatedLogger(clazz, config)
        }
        return loggers[key]!!
    }

    @JvmStatic
    fun setSharedConfig(cfg: LoggerFactory2) {
        config = cfg
    }
}
