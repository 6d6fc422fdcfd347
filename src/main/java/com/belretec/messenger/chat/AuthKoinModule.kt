package com.belretec.messenger.chat

import org.koin.dsl.module

/**
 * The screens' module that AuthViewModel loads when it is created and unloads when it is cleared.
 * Written from its caller; no file declares it. (The navigator it hands the screens, DeferredNavigator,
 * outlives it in MessengerKoinModule, as AuthViewModel takes it when built.)
 */
val authKoinModule = module { }
