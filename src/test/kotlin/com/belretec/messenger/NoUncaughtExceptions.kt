package com.belretec.messenger

import java.util.Collections
import org.junit.rules.ExternalResource

/** Fails the test if an exception reaches a thread's uncaught-exception handler (on a phone, that ends the app). */
class NoUncaughtExceptions : ExternalResource() {
    private val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())
    private var previous: Thread.UncaughtExceptionHandler? = null

    override fun before() {
        previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
    }

    override fun after() {
        Thread.setDefaultUncaughtExceptionHandler(previous)
        uncaught.firstOrNull()?.let { throw AssertionError("uncaught on a thread: $it", it) }
    }
}
