/*
 * Unchecked exception that carries only a message string.
 */
package app.reflect

class LogConfigException(message: String): RuntimeException(message)
