package app.reflect

import org.slf4j.Logger

/** The logger source that [LoggerRegistry] shares; its static form hands out the registry's loggers. */
interface LoggerFactory2 : LoggerSource {
    companion object {
        fun <T> getLogger(forClass: Class<T>): Logger = LoggerRegistry.getLogger(forClass)
    }
}
