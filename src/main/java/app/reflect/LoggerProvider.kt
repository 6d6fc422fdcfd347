package app.reflect

import org.slf4j.Logger

/** A logger source; its static form hands out the registry's loggers. */
interface LoggerProvider : LoggerFactory2 {
    companion object {
        fun <T> getLogger(forClass: Class<T>): Logger = LoggerRegistry.getLogger(forClass)

        @JvmStatic
        fun <T> get(forClass: Class<T>): Logger = LoggerRegistry.getLogger(forClass)
    }
}
