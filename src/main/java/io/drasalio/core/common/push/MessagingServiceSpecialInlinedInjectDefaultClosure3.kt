/*
 * Resolves an UpdateDeviceTokenUseCase from Koin each time it is invoked, using the stored
 * qualifier and parameters, so it can back a lazy property.
 */
package io.drasalio.core.common.push

import io.drasalio.core.domain.useCase.core.UpdateDeviceTokenUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessagingServiceSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UpdateDeviceTokenUseCase {
    override fun invoke(): UpdateDeviceTokenUseCase {
        // A scope component resolves from its own scope, and any other component falls back to the
        // root scope.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(
            clazz = UpdateDeviceTokenUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
