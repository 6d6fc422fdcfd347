/*
 * Builds a GetCalendarEventUseCaseImpl from the scope's SpaceRepository and SettingsRepository.
 * The class is internal, so it is visible only within its module.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.domain.usecase.getCalendarEvent.GetCalendarEventUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x4 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The return type is inferred as GetCalendarEventUseCaseImpl. If either repository is
     * unregistered in the scope, get throws and no instance is created.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        GetCalendarEventUseCaseImpl(koinScope.get<SpaceRepository>(), koinScope.get<SettingsRepository>())
}
