/*
 * Koin module declaring app-wide singletons, among them a shared IO coroutine scope.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

val applicationComponent = module {
    single { DispatcherProvider() }

    single { LifecycleTracker() }

    single {
        // SupervisorJob stops one failed child from cancelling the scope's other coroutines.
        CoroutineScope(get<DispatcherProvider>().ioDispatcher + SupervisorJob())
    }

    single<FileOperations> { FileCopier(get()) }
}
