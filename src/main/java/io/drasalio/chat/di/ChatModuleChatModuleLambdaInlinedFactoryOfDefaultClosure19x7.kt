/*
 * Produces a DeleteConversationUseCaseImpl that receives the FirebaseRepository from the scope.
 * Any exception from that lookup propagates out of invoke unchanged.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.DeleteConversationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x7 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = DeleteConversationUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
