/*
 * Builds an ObserveMessagesUseCaseImpl from a FirebaseRepository and a GetPersonUseCase, both
 * fetched from the scope. It is the only messages use case here that also depends on another use
 * case.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.messages.ObserveMessagesUseCaseImpl
import io.drasalio.core.domain.useCase.GetPersonUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x8 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = ObserveMessagesUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null),
        scope.get(GetPersonUseCase::class, null, null)
    )
}
