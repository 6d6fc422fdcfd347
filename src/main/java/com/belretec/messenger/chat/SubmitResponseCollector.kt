/*
 * Passes the response to the component's runOnIoDispatcher for processing.
 */
package com.belretec.messenger.chat

suspend fun ChatSearchViewModel.SubmitResponseCollector(response: BaseMessage) {
    this@SubmitResponseCollector.component.runOnIoDispatcher(response)
}
