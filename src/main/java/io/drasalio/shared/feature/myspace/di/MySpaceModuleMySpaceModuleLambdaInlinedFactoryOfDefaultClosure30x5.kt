/*
 * Wraps the FeedbackEventRepository bound in the Koin scope into an AwaitEventFeedbackUseCaseImpl.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x5 : (Scope, ParametersHolder) -> AwaitEventFeedbackUseCaseImpl {
    /**
     * Lookup is by the repository interface, so this receives whichever implementation the scope
     * binds to it. The call throws if nothing is bound.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AwaitEventFeedbackUseCaseImpl =
        AwaitEventFeedbackUseCaseImpl(
            scope.get<FeedbackEventRepository>(),
        )
}
