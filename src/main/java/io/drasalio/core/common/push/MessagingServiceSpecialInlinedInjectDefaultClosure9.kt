/*
 * Resolves a SendTokenToDixaUseCase from Koin when called, so the dependency is created only when
 * it is first needed.
 */
package io.drasalio.core.common.push

import io.drasalio.core.domain.useCase.messenger.dixa.SendTokenToDixaUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessagingServiceSpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SendTokenToDixaUseCase {
    override fun invoke(): SendTokenToDixaUseCase {
        // The component's scope is preferred, and the root scope is the fallback for plain
        // KoinComponents.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Koin throws at this point when no definition matches.
        return scope.get(
            clazz = SendTokenToDixaUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
