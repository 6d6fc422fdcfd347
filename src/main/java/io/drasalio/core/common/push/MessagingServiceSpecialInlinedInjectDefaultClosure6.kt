/*
 * Lazily resolves an IsPushMessageFromIntercomUseCase through Koin and captures everything the
 * lookup needs at construction, so invoke takes no arguments.
 */
package io.drasalio.core.common.push

import io.drasalio.core.domain.useCase.messenger.intercom.IsPushMessageFromIntercomUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessagingServiceSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IsPushMessageFromIntercomUseCase {
    override fun invoke(): IsPushMessageFromIntercomUseCase {
        // A non-scope KoinComponent has no scope of its own, so the lookup falls back to the root
        // scope.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope

        // The parameters lambda is passed through as given, and Koin may call it while building
        // the instance.
        return scope.get(
            clazz = IsPushMessageFromIntercomUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
