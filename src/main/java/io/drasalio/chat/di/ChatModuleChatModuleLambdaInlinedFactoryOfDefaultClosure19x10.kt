/*
 * Constructs a new ResetUnreadCountUseCaseImpl on every invoke, passing the FirebaseRepository
 * resolved from the scope with no qualifier and no parameters.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.messages.ResetUnreadCountUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x10 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = ResetUnreadCountUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
