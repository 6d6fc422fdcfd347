/*
 * Constructs a GetCalendarUseCase from a SpaceRepository and a SettingsRepository resolved from
 * the Koin scope. Parameters are not read.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.domain.usecase.GetCalendarUseCase
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x3 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The return type is inferred as GetCalendarUseCase, which is narrower than the declared Any.
     * The SpaceRepository must be resolved first to match the constructor order.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        GetCalendarUseCase(koinScope.get<SpaceRepository>(), koinScope.get<SettingsRepository>())
}
