/*
 * Resolves a HandleIntercomPushUseCase on demand from the component's scope or from the root
 * scope, with the given qualifier and parameters.
 */
package io.drasalio.core.common.push

import io.drasalio.core.domain.useCase.messenger.intercom.HandleIntercomPushUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessagingServiceSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HandleIntercomPushUseCase {
    override fun invoke(): HandleIntercomPushUseCase {
        // A scoped component's scope comes first, so definitions declared only in that scope are
        // found.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // A missing definition makes Koin throw here, at first use rather than at construction.
        return scope.get(
            clazz = HandleIntercomPushUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
