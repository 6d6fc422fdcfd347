package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadUserInfoLambda(private val viewModel: ConversationViewModel) {

    /**
     * When fetchInput returns null, no scene is loaded.
     */
    suspend fun run() {
        (viewModel.component.authComponent as VerificationController).repository.fetchInput()?.let { userInfo ->
            viewModel.viewModelScope.launch { LoadUserScene(viewModel, userInfo.name, userInfo.email) }
        }
    }
}
