/*
 * Returns a fresh ReportMessageUseCaseImpl wired to the scope's FirebaseRepository, although the
 * declared Any return type hides the concrete class from the signature.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.domain.useCase.ReportMessageUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x12 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = ReportMessageUseCaseImpl(
        scope.get(FirebaseRepository::class, null, null)
    )
}
