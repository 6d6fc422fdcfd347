/*
 * Builds an ImagesUseCaseImpl from the scope's ImagesRepository. It is the only use case among
 * these definitions that depends on neither FirebaseRepository nor ConversationsRepository.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.ImagesRepository
import io.drasalio.chat.domain.useCase.ImagesUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedFactoryOfDefaultClosure19x13 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any = ImagesUseCaseImpl(
        scope.get(ImagesRepository::class, null, null)
    )
}
