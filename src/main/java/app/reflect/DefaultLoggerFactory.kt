/*
 * Supplies an SLF4J logger for any class by delegating to LoggerLookup.
 */
package app.reflect

import org.slf4j.Logger

class DefaultLoggerFactory : LoggerProvider {
    override fun <T> getLogger(forClass: Class<T>): Logger = LoggerLookup.loggerFor(forClass)
}
