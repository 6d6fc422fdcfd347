/*
 * Builds a GetMyChannelsUseCase from the default ChannelsRepository and SettingsRepository found
 * in the scope, ignoring any passed parameters.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.GetMyChannelsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x6 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The result is typed Any, so the caller must cast it; a missing binding makes scope.get
        // throw before the use case is constructed.
        return GetMyChannelsUseCase(
            repo = scope.get<ChannelsRepository>(qualifier = null, parameters = null),
            settings = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
