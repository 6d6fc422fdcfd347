package com.belretec.messenger.chat

/**
 * The screens' module that AuthViewModel loads when it is created and unloads when it is cleared.
 * Written from its caller; the screens' definitions are FrontPageModule's, which no other file loads. (The navigator it hands the screens, DeferredNavigator,
 * outlives it in MessengerKoinModule, as AuthViewModel takes it when built.)
 */
val authKoinModule = FrontPageModule.frontPageModule
