/*
 * A function object whose invoke returns a HandleDixaPushUseCase looked up in Koin by its class,
 * qualifier and parameters.
 */
package io.drasalio.core.common.push

import io.drasalio.core.domain.useCase.messenger.dixa.HandleDixaPushUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessagingServiceSpecialInlinedInjectDefaultClosure8(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HandleDixaPushUseCase {
    override fun invoke(): HandleDixaPushUseCase {
        // The safe cast yields null for plain components, which routes the lookup to the root
        // scope.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Every invoke performs a fresh lookup, and the class does not cache the result.
        return scope.get(
            clazz = HandleDixaPushUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
