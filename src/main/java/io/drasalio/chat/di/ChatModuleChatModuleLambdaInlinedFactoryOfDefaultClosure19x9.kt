/*
 * Creates an ObserveUserMessagesUseCaseImpl whose single constructor argument is the
 * FirebaseRepository resolved by type from the scope passed to invoke.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.messages.ObserveUserMessagesUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x9 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = ObserveUserMessagesUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
