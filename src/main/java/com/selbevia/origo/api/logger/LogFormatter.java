/*
 * Formatting contract. One method builds an entry string from a level, a message, a logger name
 * and throwable text, and the other turns a long timestamp into a string.
 */
package com.selbevia.origo.api.logger;

public interface LogFormatter {
    String formatEntry(long logLevel, String message, String loggerName, String throwable);

    String formatTimestamp(long m);
}
