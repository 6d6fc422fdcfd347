/*
 * Registers two singletons with Koin, each built from dependencies resolved in the same scope.
 */
package com.belretec.messenger.chat

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AppServicesModule {

    /**
     * The resolved Cancelable is cast to SettingsRepositoryImpl2, so resolution fails with a
     * ClassCastException if the registered Cancelable is another type.
     */
    private fun createRepository(scope: Scope, params: ParametersHolder): AllConversationsStateHolder =
        ChatStateStore(scope.get<Cancelable>() as SettingsRepositoryImpl2, scope.get())

    private fun createFileManager(scope: Scope, params: ParametersHolder): FormCapability =
        UnreadMessagesStore(scope.get(), scope.get())

    val appModule = module {
        single<AllConversationsStateHolder>(definition = ::createRepository)
        single<FormCapability>(definition = ::createFileManager)
    }
}
