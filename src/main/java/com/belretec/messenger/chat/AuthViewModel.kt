/*
 * Keeps the auth Koin module loaded while this view model lives and starts verification when it is
 * created.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel(
    internal val authComponent: AuthComponent,
    internal val router: DeferredNavigator,
): BaseViewModel2() {

    init {
        KoinInitializer.koinApp.koin.loadModules(listOf(authKoinModule))

        // The cast throws ClassCastException if authComponent is not a VerificationController.
        viewModelScope.launch {
            (authComponent as VerificationController).runVerification()
        }
    }

    override fun onCleared() {
        super.onCleared()

        KoinInitializer.koinApp.koin.unloadModules(listOf(authKoinModule))

        // viewModelScope is already cancelled when onCleared runs, so router cleanup is launched
        // on GlobalScope and switched to the main thread.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                router.cleanUp()
            }
        }
    }
}
