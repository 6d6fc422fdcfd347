package com.belretec.messenger.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversationViewModel(
    val component: ConversationComponent,
    val navigationRouter: NavigationQueue,
    val dispatchers: DispatcherProvider
) : BaseViewModel2() {
    val uiState = MutableLiveData<String>()

    init {
        // Both jobs start when the view model is created and run in viewModelScope, so clearing it
        // cancels them.
        viewModelScope.launch(block = ViewModelInitLambda(this@ConversationViewModel))
        viewModelScope.launch(block = ViewModelObserveLambda(this@ConversationViewModel))
    }
}
