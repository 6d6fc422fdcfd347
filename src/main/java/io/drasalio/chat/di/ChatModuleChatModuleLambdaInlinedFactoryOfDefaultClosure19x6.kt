/*
 * Yields a new MuteConversationUseCaseImpl on each call, wiring in the FirebaseRepository looked
 * up by its class in the supplied scope.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.group.MuteConversationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x6 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = MuteConversationUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
