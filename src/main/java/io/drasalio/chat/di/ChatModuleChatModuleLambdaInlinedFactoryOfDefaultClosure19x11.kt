/*
 * Creates a SendMessageUseCaseImpl from the FirebaseRepository found in the scope. If the scope
 * has no definition for that type, the lookup throws.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.messages.SendMessageUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x11 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = SendMessageUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
