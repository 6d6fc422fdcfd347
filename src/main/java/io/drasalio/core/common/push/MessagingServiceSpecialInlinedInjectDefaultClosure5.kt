/*
 * Supplies a SendTokenToIntercomUseCase from Koin when invoked, with the qualifier and parameter
 * factory captured at construction.
 */
package io.drasalio.core.common.push

import io.drasalio.core.domain.useCase.messenger.intercom.SendTokenToIntercomUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified definition, and null parameters pass none.
 */
class MessagingServiceSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SendTokenToIntercomUseCase {
    override fun invoke(): SendTokenToIntercomUseCase {
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Each call repeats the lookup, so whether the same instance returns depends on how the
        // definition is declared.
        return scope.get(
            clazz = SendTokenToIntercomUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
