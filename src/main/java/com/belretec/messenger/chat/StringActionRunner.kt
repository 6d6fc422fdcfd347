/*
 * Invokes the given action once, in the caller's coroutine.
 */
package com.belretec.messenger.chat

suspend fun runStringAction(action: StringActionLambda) {
    action()
}
