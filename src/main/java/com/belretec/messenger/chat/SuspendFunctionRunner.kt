/*
 * Calls the given suspending block once, in the caller's coroutine.
 */
package com.belretec.messenger.chat

suspend fun runSuspendFunction(block: suspend (() -> Unit)) {
    block()
}
