package app.reflect

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** The plain slf4j logger of a class. */
object LoggerLookup {
    @JvmStatic
    fun <T> loggerFor(forClass: Class<T>): Logger = LoggerFactory.getLogger(forClass)
}
