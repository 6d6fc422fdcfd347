/*
 * Creates a HideConversationUseCaseImpl from the scope's FirebaseRepository, resolved without a
 * qualifier or parameters. The ParametersHolder passed to invoke is never read.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.group.HideConversationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x5 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = HideConversationUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
