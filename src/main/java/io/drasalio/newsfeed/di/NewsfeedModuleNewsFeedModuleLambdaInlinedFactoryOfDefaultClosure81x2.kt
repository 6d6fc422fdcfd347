/*
 * Produces a GetNewsfeedListUseCase from the scope's NewsfeedRepository and SettingsRepository,
 * and ignores the parameters holder.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.domain.usecase.GetNewsfeedListUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The return type is inferred as GetNewsfeedListUseCase. It still overrides Function2's Any
     * result, because an override may narrow the return type.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        GetNewsfeedListUseCase(
            koinScope.get<NewsfeedRepository>(),
            koinScope.get<SettingsRepository>()
        )
}
