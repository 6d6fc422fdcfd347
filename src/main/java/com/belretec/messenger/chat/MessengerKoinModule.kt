package com.belretec.messenger.chat

import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object MessengerKoinModule {
    val module: Module = module {
        single { SessionSource() }
        single { Helpers() }
        // AuthViewModel takes the screens' navigator when it is built, before it loads authKoinModule.
        single { DeferredNavigator() }

        factory { AuthViewModel(get(), get()) }

        // The notification target is stored as a class name string, so readers must ask for this
        // qualifier to get it.
        single<String>(named("notificationTargetActivity")) { DixaMessengerHomeActivity::class.java.name }
    }
}
