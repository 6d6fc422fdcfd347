/*
 * Renders a throwable's printed stack trace, causes included, into a string.
 */
package app.reflect

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    this.printStackTrace(PrintWriter(sw))
    return sw.toString()
}
