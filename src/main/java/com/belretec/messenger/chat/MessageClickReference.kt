/*
 * Click callback that handles a NamedItem by running MessageUpdateHandler in a new coroutine.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MessageClickReference constructor(
    private val receiver: ChatSearchViewModel
) : Function1<NamedItem, Unit> {
    override fun invoke(message: NamedItem) {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        receiver.viewModelScope.launch {
            MessageUpdateHandler(message, receiver)(this)
        }
    }
}
