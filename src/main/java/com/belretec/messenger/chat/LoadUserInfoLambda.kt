/*
 * Reads the stored user identification and, when there is one, sends an authenticate call with its
 * name and email.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadUserInfoLambda(private val viewModel: ConversationViewModel) {

    /**
     * Returns after launching, without waiting for authentication. A null identification does
     * nothing, and an authComponent that is not a VerificationController throws
     * ClassCastException.
     */
    suspend fun run() {
        (viewModel.component.authComponent as VerificationController).repository.getUserIdentification()?.let { userInfo ->
            viewModel.viewModelScope.launch { viewModel.component.sendAuthenticate(userInfo.name, userInfo.email) }
        }
    }
}
