/*
 * Public log verbosity levels, which configure maps one-to-one onto Logger2 levels.
 */
package com.belretec.messenger

enum class LogLevel {
    NONE,
    ERROR,
    WARNING,
    ALL,
}
