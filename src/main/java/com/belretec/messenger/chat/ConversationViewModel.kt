package com.belretec.messenger.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversationViewModel(
    val component: SocketAuthController,
    val navigationRouter: DeferredNavigator,
    val dispatchers: DispatcherProvider
) : BaseViewModel2() {
    val uiState = MutableLiveData<UiState2>()

    init {
        // Both jobs start when the view model is created and run in viewModelScope, so clearing it
        // cancels them.
        viewModelScope.launch { LoadUserInfoLambda(this@ConversationViewModel).run() }
        viewModelScope.launch(block = ObserveFlowLambda2(this@ConversationViewModel))
    }

    /** Sends the claimed name and email (the claim identity screen's continue; written from its caller). */
    fun hideKeyboardAndSubmit(name: String, email: String) {
        viewModelScope.launch { component.sendAuthenticate(name, email) }
    }
}
