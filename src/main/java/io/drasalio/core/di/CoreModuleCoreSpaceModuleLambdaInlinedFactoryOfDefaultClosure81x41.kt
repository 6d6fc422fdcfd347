/*
 * Wires GetChannelPushNotificationSettingsUseCase for Koin from a NotificationsRepository and the
 * shared SettingsRepository.
 */
package io.drasalio.core.di

import io.drasalio.core.data.notifications.NotificationsRepository
import io.drasalio.core.domain.useCase.GetChannelPushNotificationSettingsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x41 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments are looked up by type in the caller's scope. If either has no Koin
     * definition, the lookup throws and no use case is returned.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = GetChannelPushNotificationSettingsUseCase(
        scope.get<NotificationsRepository>(),
        scope.get<SettingsRepository>()
    )
}
