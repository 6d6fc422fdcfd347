/*
 * Builds a StartConversationUseCaseImpl. Its only dependency, a FirebaseRepository, is looked up
 * by type in the given scope, and the parameters holder goes unused.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.StartConversationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ===== UseCases =====

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = StartConversationUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
