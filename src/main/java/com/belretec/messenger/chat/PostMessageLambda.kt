/*
 * Hands the message to submitEvents through postValue, which can be called from any thread.
 */
package com.belretec.messenger.chat

class PostMessageLambda(
    val viewModel: FormViewModel,
    val message: String,
) {
    fun post() {
        viewModel.submitEvents.postValue(message)
    }
}
