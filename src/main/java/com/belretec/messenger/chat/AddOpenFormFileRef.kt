package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Posts the name from the view model scope, so the work is cancelled when the view model is
 * cleared.
 */
private fun FormViewModel.addOpenFormFileCallback(name: String) {
    viewModelScope.launch {
        postMessage(name)
    }
}
