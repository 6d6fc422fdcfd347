/*
 * Posts a PostMessageLambda for the given name from a coroutine in the view model's scope.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun FormViewModel.addOpenFormFileCallback(name: String) {
    viewModelScope.launch {
        PostMessageLambda(this@addOpenFormFileCallback, name).post()
    }
}
