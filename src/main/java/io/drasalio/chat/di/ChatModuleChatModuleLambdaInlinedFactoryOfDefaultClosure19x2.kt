/*
 * Creates a FetchConversationParticipantsDetailsUseCaseImpl backed by ConversationsRepository
 * rather than FirebaseRepository. The repository is resolved by type with no qualifier, so an
 * unqualified binding for it must exist.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.chat.domain.useCase.conversations.FetchConversationParticipantsDetailsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = FetchConversationParticipantsDetailsUseCaseImpl(
        scope.get(ConversationsRepository::class, null, null)
    )
}
