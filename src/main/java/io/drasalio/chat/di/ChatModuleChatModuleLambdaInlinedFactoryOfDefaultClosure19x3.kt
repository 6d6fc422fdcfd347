/*
 * Builds a GetConversationByIdUseCaseImpl from two scope lookups, ConversationsRepository and then
 * SettingsRepository, passed in the constructor's positional order.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.chat.domain.useCase.conversations.GetConversationByIdUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x3 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are resolved left to right, so a missing ConversationsRepository throws before
     * SettingsRepository is ever looked up.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any = GetConversationByIdUseCaseImpl(
        scope.get(ConversationsRepository::class, null, null),
        scope.get(SettingsRepository::class, null, null),
    )
}
