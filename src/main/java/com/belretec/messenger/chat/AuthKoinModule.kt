package com.belretec.messenger.chat

import org.koin.dsl.module

/**
 * The navigation that the messenger's screens share while AuthViewModel lives (it loads this
 * module when created and unloads it when cleared). Written from its caller; no file declares it.
 */
val authKoinModule = module {
    single { DeferredNavigator() }
}
