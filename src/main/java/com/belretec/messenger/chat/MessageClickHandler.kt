/*
 * A click callback that launches MessageUpdateHandler for the clicked item inside the search view
 * model's scope.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MessageClickHandler(private val receiver: ChatSearchViewModel): (NamedItem) -> Unit {
    override fun invoke(message: NamedItem) {
        receiver.viewModelScope.launch(block = MessageUpdateHandler(message, receiver))
    }
}
