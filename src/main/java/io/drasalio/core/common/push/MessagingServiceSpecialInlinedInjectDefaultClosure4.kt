/*
 * A function object that fetches a DoesPermissionExistUseCase from Koin on every invoke.
 */
package io.drasalio.core.common.push

import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessagingServiceSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DoesPermissionExistUseCase {
    override fun invoke(): DoesPermissionExistUseCase {
        // Scope choice: the component's own scope if it implements KoinScopeComponent, otherwise
        // the root scope of its Koin instance.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Koin throws if no definition matches this type and qualifier.
        return scope.get(
            clazz = DoesPermissionExistUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
