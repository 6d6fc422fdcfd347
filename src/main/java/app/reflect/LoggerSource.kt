package app.reflect

import org.slf4j.Logger

/** Hands out the logger of a class; [GatedLogger] sends its calls to the one that a source gives. */
interface LoggerSource {
    fun <T> getLogger(forClass: Class<T>): Logger
}
