/*
 * Constructs a GetConversationsUseCaseImpl with the same two dependencies as the by-id use case: a
 * ConversationsRepository and a SettingsRepository, each resolved by type.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.chat.domain.useCase.conversations.GetConversationsUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x4 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each invoke performs both lookups and returns a new instance.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any = GetConversationsUseCaseImpl(
        scope.get(ConversationsRepository::class, null, null),
        scope.get(SettingsRepository::class, null, null),
    )
}
